package com.google.firebase.remoteconfig;

/** Stand-in for FirebaseRemoteConfigSettings and its Builder. */
public class p {
    public static class b_2 {
        public p c() {
            return new p();
        }
    }
}
