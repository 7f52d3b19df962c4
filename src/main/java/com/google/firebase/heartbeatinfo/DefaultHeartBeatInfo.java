/*
 * Tells whether an SDK heartbeat, a global heartbeat, both or neither should be sent now for a
 * given SDK name, by asking HeartBeatInfoStorage. component registers it in the Firebase component
 * container with a required Context and a set of HeartBeatConsumer. Its factory goes through the
 * private constructor, which wraps storage creation in a Lazy, so HeartBeatInfoStorage.getInstance
 * runs on first use, not at construction.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultHeartBeatInfo implements HeartBeatInfo {
  /**
   * Threads of the executor carry this fixed name.
   */
  private static final ThreadFactory THREAD_FACTORY =
      runnable -> new Thread(runnable, "heartbeat-information-executor");
  private Provider<HeartBeatInfoStorage> storageProvider;

  private DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> consumers) {
    // The pool has at most one thread and keeps none when idle; an idle thread ends after 30
    // seconds.
    this(new Lazy(() -> HeartBeatInfoStorage.getInstance(context)), consumers,
        new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
            THREAD_FACTORY));
  }

  public static Component<HeartBeatInfo> component() {
    Component.Builder builder = Component.builder(HeartBeatInfo.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.setOf(HeartBeatConsumer.class));
    // The container supplies the Context and the consumer set, which is empty when no consumer is
    // registered.
    builder.factory(container -> new DefaultHeartBeatInfo(container.get(Context.class),
        container.setOf(HeartBeatConsumer.class)));
    return builder.build();
  }

  @Override
  public HeartBeatInfo.HeartBeat getHeartBeatCode(String name) {
    // Both checks below use this one timestamp.
    long currentTimeMillis = System.currentTimeMillis();
    // Each call goes through the provider; with the Lazy from the private constructor, the storage
    // is made once and then reused.
    boolean sdk = storageProvider.get().shouldSendSdkHeartBeat(name, currentTimeMillis);
    boolean global = storageProvider.get().shouldSendGlobalHeartBeat(currentTimeMillis);
    // Both true gives COMBINED; otherwise whichever one is true, else NONE.
    if (sdk && global) {
      return HeartBeatInfo.HeartBeat.COMBINED;
    }
    if (global) {
      return HeartBeatInfo.HeartBeat.GLOBAL;
    }
    if (sdk) {
      return HeartBeatInfo.HeartBeat.SDK;
    }
    return HeartBeatInfo.HeartBeat.NONE;
  }

  DefaultHeartBeatInfo(Provider<HeartBeatInfoStorage> provider, Set<HeartBeatConsumer> consumers,
      Executor executor) {
    this.storageProvider = provider;
  }
}
