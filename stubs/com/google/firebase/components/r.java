package com.google.firebase.components;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for firebase-components ComponentRuntime: checks that every required dependency has a
 * component, then builds each component once, when it is first asked for.
 */
public final class r implements o {
  private final List<m<?>> components;
  private final Map<m<?>, Object> instances = new HashMap<>();

  public r(List<m<?>> components) {
    this.components = components;
    for (m<?> component : components) {
      for (t dependency : component.dependencies) {
        if (!dependency.set && components.stream()
            .noneMatch(c -> !c.intoSet && c.type == dependency.type)) {
          throw new IllegalArgumentException(component.type.getName() + " needs "
              + dependency.type.getName());
        }
      }
    }
  }

  @Override
  public <T> T a(Class<T> type) {
    for (m<?> component : components) {
      if (!component.intoSet && component.type == type) {
        return type.cast(instance(component));
      }
    }
    throw new IllegalArgumentException("No component for " + type.getName());
  }

  @Override
  public <T> Set<T> d(Class<T> type) {
    Set<T> set = new LinkedHashSet<>();
    for (m<?> component : components) {
      if (component.intoSet && component.type == type) {
        set.add(type.cast(instance(component)));
      }
    }
    return set;
  }

  private synchronized Object instance(m<?> component) {
    Object instance = instances.get(component);
    if (instance == null) {
      instance = component.factory.a(this);
      instances.put(component, instance);
    }
    return instance;
  }
}
