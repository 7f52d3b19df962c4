package com.google.firebase.q;

/** Stand-in for firebase-common LibraryVersion: a library's name and version. */
public final class g_2 {
  public final String name;
  public final String version;

  private g_2(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public static g_2 a(String name, String version) {
    return new g_2(name, version);
  }
}
