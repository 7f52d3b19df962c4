/*
 * Builds Firebase components that each contribute one LibraryVersion to the set of LibraryVersion
 * entries. create fixes the name and value up front, while fromContext defers the value to a
 * factory that runs the extractor on the container's Android Context.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {
  /**
   * Registers a fixed name and value as a LibraryVersion component.
   */
  public static Component<?> create(String name, String value) {
    return Component.intoSet(LibraryVersion.create(name, value), LibraryVersion.class);
  }

  public static Component<?> fromContext(String name, VersionExtractor<Context> extractor) {
    Component.Builder builder = Component.intoSetBuilder(LibraryVersion.class);
    // Declaring Context as required is what lets the factory call container.get(Context.class).
    builder.add(Dependency.required(Context.class));
    builder.factory(
        container -> LibraryVersion.create(name, extractor.extract(container.get(Context.class))));
    return builder.build();
  }

  public interface VersionExtractor<T> {
    String extract(T input);
  }
}
