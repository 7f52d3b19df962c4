package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.m;
import com.google.firebase.components.t;
import com.google.firebase.q.g_2;

public class LibraryVersionComponent {
  /**
   * Registers a fixed name and value as a g_2 component.
   */
  public static m<?> a(String name, String value) {
    return m.g(g_2.a(name, value), g_2.class);
  }

  /**
   * The value is computed from the Context when the container builds the component.
   */
  public static m<?> b(String name, a<Context> extractor) {
    m.b_2 builder = m.h(g_2.class);
    builder.b(t.i(Context.class));
    builder.f(container -> g_2.a(name, extractor.a(container.a(Context.class))));
    return builder.d();
  }

  public interface a<T> {
    String a(T input);
  }
}
