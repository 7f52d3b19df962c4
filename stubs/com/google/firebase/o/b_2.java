package com.google.firebase.o;

/** Stand-in for firebase-components inject.Provider. */
public interface b_2<T> {
  T get();
}
