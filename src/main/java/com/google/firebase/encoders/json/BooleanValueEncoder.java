package com.google.firebase.encoders.json;

import com.google.firebase.l.f_2;

import java.io.IOException;

final class BooleanValueEncoder implements com.google.firebase.l.e_2 {
  private static final BooleanValueEncoder a = new BooleanValueEncoder();

  private BooleanValueEncoder() {}

  public static com.google.firebase.l.e_2 b() {
    return a;
  }

  /**
   * Writes the value as a boolean; the context must be an f_2.
   */
  @Override
  public void a(Object value, Object context) throws IOException {
    ((f_2) context).e((Boolean) value);
  }
}
