package com.google.firebase.n;

/** Stand-in for firebase-common HeartBeatConsumer, a marker for components that use heartbeats. */
public interface e_2 {
}
