package com.google.firebase.components;

/** Stand-in for firebase-components Dependency: a required instance or a set of a type. */
public final class t {
  public final Class<?> type;
  public final boolean set;

  private t(Class<?> type, boolean set) {
    this.type = type;
    this.set = set;
  }

  public static t i(Class<?> type) {
    return new t(type, false);
  }

  public static t j(Class<?> type) {
    return new t(type, true);
  }
}
