/*
 * A stateless singleton ObjectEncoder whose encode always fails, throwing an EncodingException
 * that names the value's class so that a type with no registered encoder surfaces as an error.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

// Used when no encoder is registered for a value's type
final class DefaultFallbackEncoder implements ObjectEncoder<Object> {
  private static final DefaultFallbackEncoder INSTANCE = new DefaultFallbackEncoder();

  private DefaultFallbackEncoder() {}

  public static ObjectEncoder<Object> getInstance() {
    return INSTANCE;
  }

  @Override
  public void encode(Object value, ObjectEncoderContext context) throws IOException {
    // For anonymous or local classes getCanonicalName returns null, so the message then ends in
    // "null".
    throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }
}
