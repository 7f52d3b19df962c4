package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.m;
import com.google.firebase.components.t;
import com.google.firebase.components.y;
import com.google.firebase.n.e_2;
import com.google.firebase.n.f_2;
import com.google.firebase.n.g_2;
import com.google.firebase.o.b_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultHeartBeatInfo implements f_2 {
  private static final ThreadFactory b = runnable -> new Thread(runnable, "heartbeat-information-executor");
  private b_2<g_2> a_4;

  private DefaultHeartBeatInfo(Context context, Set<e_2> set) {
    // The pool has at most one thread and keeps none when idle; an idle thread ends after 30
    // seconds.
    this(new y(() -> g_2.a(context)), set,
        new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), b));
  }

  public static m<f_2> b() {
    m.b_2 builder = m.a(f_2.class);
    builder.b(t.i(Context.class));
    builder.b(t.j(e_2.class));
    builder.f(container -> new DefaultHeartBeatInfo(container.a(Context.class), container.d(e_2.class)));
    return builder.d();
  }

  @Override
  public f_2.a a(String name) {
    // Both checks below use this one timestamp.
    long currentTimeMillis = System.currentTimeMillis();
    boolean sdk = a_4.get().d(name, currentTimeMillis);
    boolean global = a_4.get().c(currentTimeMillis);
    // Both true gives COMBINED; otherwise whichever one is true, else NONE.
    if (sdk && global) {
      return f_2.a.COMBINED;
    }
    if (global) {
      return f_2.a.GLOBAL;
    }
    if (sdk) {
      return f_2.a.SDK;
    }
    return f_2.a.NONE;
  }

  DefaultHeartBeatInfo(b_2<g_2> provider, Set<e_2> set, Executor executor) {
    this.a_4 = provider;
  }
}
