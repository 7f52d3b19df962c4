package com.google.firebase.components;

import java.util.Set;

/** Stand-in for firebase-components ComponentContainer: what a component factory may ask for. */
public interface ComponentContainer {
  <T> T get(Class<T> type);

  <T> Set<T> setOf(Class<T> type);
}
