package com.google.firebase.heartbeatinfo;

/** Stand-in for firebase-common HeartBeatInfo: which heartbeat an SDK should send now. */
public interface HeartBeatInfo {
  HeartBeat getHeartBeatCode(String heartBeatTag);

  enum HeartBeat {
    NONE, SDK, GLOBAL, COMBINED
  }
}
