package com.google.firebase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.m;
import com.google.firebase.components.o;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.n.f_2;
import com.google.firebase.n.g_2;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** The container that Firebase's runtime hands the factories: the context and the given components. */
  private o container(List<m<?>> components) {
    return new o() {
      @Override
      public <T> T a(Class<T> type) {
        if (type == Context.class) return type.cast(context);
        for (m<?> c : components) if (!c.intoSet && c.type == type) return type.cast(c.factory.a(this));
        throw new IllegalArgumentException(type.getName());
      }

      @Override
      public <T> Set<T> d(Class<T> type) {
        Set<T> set = new LinkedHashSet<>();
        for (m<?> c : components) if (c.intoSet && c.type == type) set.add(type.cast(c.factory.a(this)));
        return set;
      }
    };
  }

  @Test
  public void heartbeatComponentTellsWhichHeartbeatIsDue() {
    f_2 info = container(Arrays.asList(DefaultHeartBeatInfo.b())).a(f_2.class);

    assertEquals(f_2.a.COMBINED, info.a("fire-iid"));
    assertEquals(f_2.a.NONE, info.a("fire-iid"));
    assertEquals(f_2.a.SDK, info.a("fire-fcm"));
    g_2.a(context).d("fire-global", 0);
    assertEquals(f_2.a.GLOBAL, info.a("fire-iid"));
  }

  @Test
  public void libraryVersionComponentsJoinOneSet() {
    o runtime = container(Arrays.asList(LibraryVersionComponent.a("fire-core", "20.1"), LibraryVersionComponent.b("fire-app", Context::getPackageName)));

    Set<String> versions = new HashSet<>();
    for (com.google.firebase.q.g_2 version : runtime.d(com.google.firebase.q.g_2.class)) {
      versions.add(version.name + "/" + version.version);
    }

    assertEquals(new HashSet<>(Arrays.asList("fire-core/20.1",
        "fire-app/" + context.getPackageName())), versions);
  }
}
