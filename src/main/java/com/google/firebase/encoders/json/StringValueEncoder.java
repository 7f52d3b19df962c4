/*
 * Single shared encoder, kept single by its private constructor, that writes a String through the
 * context. JsonDataEncoderBuilder registers it for String by default.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

final class StringValueEncoder implements ValueEncoder<String> {
  private static final StringValueEncoder INSTANCE = new StringValueEncoder();

  private StringValueEncoder() {}

  public static ValueEncoder<String> getInstance() {
    return INSTANCE;
  }

  /**
   * Writes the value as a JSON string.
   */
  @Override
  public void encode(String value, ValueEncoderContext context) throws IOException {
    context.add(value);
  }
}
