package com.google.firebase.heartbeatinfo;

/** Stand-in for firebase-common HeartBeatInfo: which heartbeat an SDK should send now. */
public interface HeartBeatInfo {
  HeartBeat a(String tag);

  enum HeartBeat {
    NONE, SDK, GLOBAL, COMBINED
  }
}
