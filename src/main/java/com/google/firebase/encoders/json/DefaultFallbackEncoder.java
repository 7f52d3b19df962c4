package com.google.firebase.encoders.json;

import java.io.IOException;

// Used when no encoder is registered for a value's type
final class DefaultFallbackEncoder implements com.google.firebase.l.c_2 {
  /**
   * Shared instance; the private constructor keeps it the only one.
   */
  private static final DefaultFallbackEncoder a = new DefaultFallbackEncoder();

  private DefaultFallbackEncoder() {}

  public static com.google.firebase.l.c_2 b() {
    return a;
  }

  @Override
  public void a(Object value, Object context) throws IOException {
    // Every call fails, so a type without an encoder stops encoding instead of being skipped.
    throw new com.google.firebase.l.b_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }
}
