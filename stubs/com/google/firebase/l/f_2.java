package com.google.firebase.l;

import java.io.IOException;

/** Stand-in for firebase-encoders ValueEncoderContext. */
public interface f_2 {
  f_2 d(String value) throws IOException;

  f_2 e(boolean value) throws IOException;
}
