package com.google.firebase.l.h;

import com.google.firebase.l.f_2;

import java.io.IOException;

final class c_2 implements com.google.firebase.l.e_2 {
  private static final c_2 a = new c_2();

  private c_2() {}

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
