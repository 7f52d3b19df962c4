package com.google.firebase.components;

/** Stand-in for firebase-components ComponentFactory. */
public interface ComponentFactory<T> {
  T create(ComponentContainer container);
}
