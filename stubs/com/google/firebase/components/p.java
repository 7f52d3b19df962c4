package com.google.firebase.components;

/** Stand-in for firebase-components ComponentFactory. */
public interface p<T> {
  T a(o container);
}
