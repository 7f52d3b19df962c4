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
  private static final ThreadFactory b = runnable -> new Thread(runnable, "heartbeat-information-executor");
  private Provider<HeartBeatInfoStorage> a_4;

  private DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> set) {
    // The pool has at most one thread and keeps none when idle; an idle thread ends after 30
    // seconds.
    this(new Lazy(() -> HeartBeatInfoStorage.a(context)), set,
        new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), b));
  }

  public static Component<HeartBeatInfo> b() {
    Component.Builder builder = Component.a(HeartBeatInfo.class);
    builder.b(Dependency.i(Context.class));
    builder.b(Dependency.j(HeartBeatConsumer.class));
    builder.f(container -> new DefaultHeartBeatInfo(container.a(Context.class), container.d(HeartBeatConsumer.class)));
    return builder.d();
  }

  @Override
  public HeartBeatInfo.HeartBeat a(String name) {
    // Both checks below use this one timestamp.
    long currentTimeMillis = System.currentTimeMillis();
    boolean sdk = a_4.get().d(name, currentTimeMillis);
    boolean global = a_4.get().c(currentTimeMillis);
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

  DefaultHeartBeatInfo(Provider<HeartBeatInfoStorage> provider, Set<HeartBeatConsumer> set, Executor executor) {
    this.a_4 = provider;
  }
}
