package com.google.firebase.l;

import java.io.IOException;

/** Stand-in for firebase-encoders Encoder: writes a value into a context. */
public interface d_2<V, C> {
  void a(V value, C context) throws IOException;
}
