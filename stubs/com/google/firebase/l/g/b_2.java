package com.google.firebase.l.g;

import com.google.firebase.l.c_2;

/** Stand-in for firebase-encoders EncoderConfig. */
public interface b_2<T extends b_2<T>> {
  <U> T a(Class<U> type, c_2<? super U> encoder);
}
