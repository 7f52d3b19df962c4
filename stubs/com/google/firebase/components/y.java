package com.google.firebase.components;

import com.google.firebase.o.b_2;

/** Stand-in for firebase-components Lazy: asks its provider once, on the first get(). */
public class y<T> implements b_2<T> {
  private b_2<T> provider;
  private T value;

  public y(b_2<T> provider) {
    this.provider = provider;
  }

  @Override
  public synchronized T get() {
    if (provider != null) {
      value = provider.get();
      provider = null;
    }
    return value;
  }
}
