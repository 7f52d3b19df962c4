package com.google.firebase.remoteconfig;

/** Stand-in for FirebaseRemoteConfigSettings and its Builder. */
public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
