package com.google.firebase.l;

import java.io.IOException;
import java.io.Writer;

/** Stand-in for firebase-encoders DataEncoder. */
public interface a {
  void a(Object object, Writer writer) throws IOException;

  String b(Object object);
}
