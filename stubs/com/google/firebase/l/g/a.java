package com.google.firebase.l.g;

/** Stand-in for firebase-encoders Configurator: registers a set of encoders on a config. */
public interface a {
  void a(b_2<?> config);
}
