package com.google.firebase.components;

/** Stand-in for firebase-components Dependency: a required instance or a set of a type. */
public final class Dependency {
  public final Class<?> type;
  public final boolean set;

  private Dependency(Class<?> type, boolean set) {
    this.type = type;
    this.set = set;
  }

  public static Dependency required(Class<?> type) {
    return new Dependency(type, false);
  }

  public static Dependency setOf(Class<?> type) {
    return new Dependency(type, true);
  }
}
