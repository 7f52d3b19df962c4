/*
 * Builds a minimal ComponentContainer by hand and runs real Firebase component factories through
 * it under Robolectric, checking the heartbeat codes one factory's object hands out and the set
 * two library-version components join.
 */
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
  /**
   * The Robolectric application, the only Context the container serves.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /** The container that Firebase's runtime hands the factories: the context and the given components. */
  private ComponentContainer container(List<Component<?>> components) {
    return new ComponentContainer() {
      @Override
      public <T> T get(Class<T> type) {
        // Context is answered first, from the field, before any component is examined.
        if (type == Context.class) return type.cast(context);
        // Only non-set components whose declared type equals the request are used; the factory
        // runs on every get, so each call builds a new instance, and the container is passed in so
        // factories can ask for their own dependencies.
        for (Component<?> c : components) if (!c.intoSet && c.type == type) return type.cast(c.factory.create(this));
        // A type with no matching component throws, naming the type.
        throw new IllegalArgumentException(type.getName());
      }

      @Override
      public <T> Set<T> setOf(Class<T> type) {
        Set<T> set = new LinkedHashSet<>();
        // Every set component of the type is built on each call and kept in list order; no match
        // yields an empty set.
        for (Component<?> c : components) if (c.intoSet && c.type == type) set.add(type.cast(c.factory.create(this)));
        return set;
      }
    };
  }

  @Test
  public void heartbeatComponentTellsWhichHeartbeatIsDue() {
    HeartBeatInfo info = container(Arrays.asList(DefaultHeartBeatInfo.component())).get(HeartBeatInfo.class);

    // The first code for fire-iid is COMBINED and a repeat call gives NONE; fire-fcm, not asked
    // before, gives SDK.
    assertEquals(HeartBeatInfo.HeartBeat.COMBINED, info.getHeartBeatCode("fire-iid"));
    assertEquals(HeartBeatInfo.HeartBeat.NONE, info.getHeartBeatCode("fire-iid"));
    assertEquals(HeartBeatInfo.HeartBeat.SDK, info.getHeartBeatCode("fire-fcm"));
    HeartBeatInfoStorage.getInstance(context).shouldSendSdkHeartBeat("fire-global", 0);
    assertEquals(HeartBeatInfo.HeartBeat.GLOBAL, info.getHeartBeatCode("fire-iid"));
  }

  @Test
  public void libraryVersionComponentsJoinOneSet() {
    ComponentContainer runtime = container(Arrays.asList(LibraryVersionComponent.create("fire-core", "20.1"),
        LibraryVersionComponent.fromContext("fire-app", Context::getPackageName)));

    Set<String> versions = new HashSet<>();
    for (LibraryVersion version : runtime.setOf(LibraryVersion.class)) {
      // Joined as name/version, e.g. fire-core/20.1.
      versions.add(version.name + "/" + version.version);
    }

    assertEquals(new HashSet<>(Arrays.asList("fire-core/20.1",
        "fire-app/" + context.getPackageName())), versions);
  }
}
