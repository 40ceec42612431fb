/*
 * Stand-in for the Tauri Android runtime: keeps the registered activities (b), the current one
 * (c) and the loaded plugins by name (d).
 */
package app.tauri.plugin;

import java.util.LinkedHashMap;

import unnamed.m4;

public final class PluginManager {
  public static final PluginManager a = new PluginManager();
  public static final LinkedHashMap<m4, Boolean> b = new LinkedHashMap<>();
  public static m4 c;
  public static final LinkedHashMap<String, PluginHandle> d = new LinkedHashMap<>();

  /** Registers an activity and makes it the current one. */
  public static void c(m4 activity) {
    b.put(activity, Boolean.TRUE);
    c = activity;
  }
}
