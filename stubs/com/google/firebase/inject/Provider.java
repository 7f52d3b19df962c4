package com.google.firebase.inject;

/** Stand-in for firebase-components inject.Provider. */
public interface Provider<T> {
  T get();
}
