package com.google.firebase.n;

/** Stand-in for firebase-common HeartBeatInfo: which heartbeat an SDK should send now. */
public interface f_2 {
  a a(String tag);

  enum a {
    NONE, SDK, GLOBAL, COMBINED
  }
}
