/*
 * getInstance ignores its context, and logEvent keeps each event in a public list that tests read.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Analytics: events are recorded in memory and logged, never sent. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<Map.Entry<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new AbstractMap.SimpleEntry<>(name, params));
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
