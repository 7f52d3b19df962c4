package com.google.firebase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage;
import com.google.firebase.platforminfo.LibraryVersion;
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
  private ComponentContainer container(List<Component<?>> components) {
    return new ComponentContainer() {
      @Override
      public <T> T a(Class<T> type) {
        if (type == Context.class) return type.cast(context);
        for (Component<?> c : components) if (!c.intoSet && c.type == type) return type.cast(c.factory.a(this));
        throw new IllegalArgumentException(type.getName());
      }

      @Override
      public <T> Set<T> d(Class<T> type) {
        Set<T> set = new LinkedHashSet<>();
        for (Component<?> c : components) if (c.intoSet && c.type == type) set.add(type.cast(c.factory.a(this)));
        return set;
      }
    };
  }

  @Test
  public void heartbeatComponentTellsWhichHeartbeatIsDue() {
    HeartBeatInfo info = container(Arrays.asList(DefaultHeartBeatInfo.b())).a(HeartBeatInfo.class);

    assertEquals(HeartBeatInfo.HeartBeat.COMBINED, info.a("fire-iid"));
    assertEquals(HeartBeatInfo.HeartBeat.NONE, info.a("fire-iid"));
    assertEquals(HeartBeatInfo.HeartBeat.SDK, info.a("fire-fcm"));
    HeartBeatInfoStorage.a(context).d("fire-global", 0);
    assertEquals(HeartBeatInfo.HeartBeat.GLOBAL, info.a("fire-iid"));
  }

  @Test
  public void libraryVersionComponentsJoinOneSet() {
    ComponentContainer runtime = container(Arrays.asList(LibraryVersionComponent.a("fire-core", "20.1"), LibraryVersionComponent.b("fire-app", Context::getPackageName)));

    Set<String> versions = new HashSet<>();
    for (LibraryVersion version : runtime.d(LibraryVersion.class)) {
      versions.add(version.name + "/" + version.version);
    }

    assertEquals(new HashSet<>(Arrays.asList("fire-core/20.1",
        "fire-app/" + context.getPackageName())), versions);
  }
}
