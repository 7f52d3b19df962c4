package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for firebase-components Component: the type it provides, its dependencies, its factory
 * and whether it joins the set of its type.
 */
public final class m<T> {
  public final Class<T> type;
  public final List<t> dependencies;
  public final p<T> factory;
  public final boolean intoSet;

  private m(Class<T> type, List<t> dependencies, p<T> factory, boolean intoSet) {
    this.type = type;
    this.dependencies = dependencies;
    this.factory = factory;
    this.intoSet = intoSet;
  }

  public static <T> b_2<T> a(Class<T> type) {
    return new b_2<>(type, false);
  }

  public static <T> b_2<T> h(Class<T> type) {
    return new b_2<>(type, true);
  }

  public static <T> m<T> g(T value, Class<T> type) {
    return h(type).f(container -> value).d();
  }

  public static final class b_2<T> {
    private final Class<T> type;
    private final boolean intoSet;
    private final List<t> dependencies = new ArrayList<>();
    private p<T> factory;

    private b_2(Class<T> type, boolean intoSet) {
      this.type = type;
      this.intoSet = intoSet;
    }

    public b_2<T> b(t dependency) {
      dependencies.add(dependency);
      return this;
    }

    public b_2<T> f(p<T> factory) {
      this.factory = factory;
      return this;
    }

    public m<T> d() {
      return new m<>(type, dependencies, factory, intoSet);
    }
  }
}
