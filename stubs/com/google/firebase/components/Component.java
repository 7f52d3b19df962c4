package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for firebase-components Component: the type it provides, its dependencies, its factory
 * and whether it joins the set of its type.
 */
public final class Component<T> {
  public final Class<T> type;
  public final List<Dependency> dependencies;
  public final ComponentFactory<T> factory;
  public final boolean intoSet;

  private Component(Class<T> type, List<Dependency> dependencies, ComponentFactory<T> factory,
      boolean intoSet) {
    this.type = type;
    this.dependencies = dependencies;
    this.factory = factory;
    this.intoSet = intoSet;
  }

  public static <T> Builder<T> builder(Class<T> type) {
    return new Builder<>(type, false);
  }

  public static <T> Builder<T> intoSetBuilder(Class<T> type) {
    return new Builder<>(type, true);
  }

  public static <T> Component<T> intoSet(T value, Class<T> type) {
    return intoSetBuilder(type).factory(container -> value).build();
  }

  public static final class Builder<T> {
    private final Class<T> type;
    private final boolean intoSet;
    private final List<Dependency> dependencies = new ArrayList<>();
    private ComponentFactory<T> factory;

    private Builder(Class<T> type, boolean intoSet) {
      this.type = type;
      this.intoSet = intoSet;
    }

    public Builder<T> add(Dependency dependency) {
      dependencies.add(dependency);
      return this;
    }

    public Builder<T> factory(ComponentFactory<T> factory) {
      this.factory = factory;
      return this;
    }

    public Component<T> build() {
      // Unlike firebase-components, which throws when no factory was set, this stub builds the
      // component with a null factory.
      return new Component<>(type, dependencies, factory, intoSet);
    }
  }
}
