package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {
  /**
   * Registers a fixed name and value as a LibraryVersion component.
   */
  public static Component<?> a(String name, String value) {
    return Component.g(LibraryVersion.a(name, value), LibraryVersion.class);
  }

  /**
   * The value is computed from the Context when the container builds the component.
   */
  public static Component<?> b(String name, VersionExtractor<Context> extractor) {
    Component.Builder builder = Component.h(LibraryVersion.class);
    builder.b(Dependency.i(Context.class));
    builder.f(container -> LibraryVersion.a(name, extractor.a(container.a(Context.class))));
    return builder.d();
  }

  public interface VersionExtractor<T> {
    String a(T input);
  }
}
