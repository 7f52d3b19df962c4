package com.google.firebase.platforminfo;

/** Stand-in for firebase-common LibraryVersion: a library's name and version. */
public final class LibraryVersion {
  public final String name;
  public final String version;

  private LibraryVersion(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public static LibraryVersion create(String name, String version) {
    return new LibraryVersion(name, version);
  }
}
