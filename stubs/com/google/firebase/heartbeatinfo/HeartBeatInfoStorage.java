package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for firebase-common HeartBeatInfoStorage: keeps the time of the last heartbeat of each
 * tag and tells whether a new UTC day has begun since.
 */
public class HeartBeatInfoStorage {
  private static final long DAY_MS = 24L * 60 * 60 * 1000;
  private final SharedPreferences preferences;

  private HeartBeatInfoStorage(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public static HeartBeatInfoStorage getInstance(Context context) {
    return new HeartBeatInfoStorage(
        context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE));
  }

  /** True, and the time is stored, when the tag has no heartbeat on the day of millis. */
  public synchronized boolean shouldSendSdkHeartBeat(String tag, long millis) {
    if (preferences.contains(tag)
        && Math.floorDiv(preferences.getLong(tag, 0), DAY_MS) == Math.floorDiv(millis, DAY_MS)) {
      return false;
    }
    preferences.edit().putLong(tag, millis).apply();
    return true;
  }

  public boolean shouldSendGlobalHeartBeat(long millis) {
    return shouldSendSdkHeartBeat("fire-global", millis);
  }
}
