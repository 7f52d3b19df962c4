package com.google.firebase.heartbeatinfo;

/** Stand-in for firebase-common HeartBeatConsumer, a marker for components that use heartbeats. */
public interface HeartBeatConsumer {
}
