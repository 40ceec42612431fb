/* Stand-in for Google Play services' sign-in Scope (a sign-in service, not rebuilt): holds a scope name. */
package com.google.android.gms.common.api;

public final class Scope {
  public final int version;
  public final String name;

  public Scope(int version, String name) {
    this.version = version;
    this.name = name;
  }
}
