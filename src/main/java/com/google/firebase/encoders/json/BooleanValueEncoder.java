/*
 * Single shared encoder, kept single by its private constructor, that writes a Boolean through the
 * context. JsonDataEncoderBuilder registers it for Boolean by default.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

final class BooleanValueEncoder implements ValueEncoder<Boolean> {
  private static final BooleanValueEncoder INSTANCE = new BooleanValueEncoder();

  private BooleanValueEncoder() {}

  public static ValueEncoder<Boolean> getInstance() {
    return INSTANCE;
  }

  /**
   * Writes the value as a JSON boolean.
   */
  @Override
  public void encode(Boolean value, ValueEncoderContext context) throws IOException {
    context.add(value);
  }
}
