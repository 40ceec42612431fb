/*
 * Stand-in for the Tauri Android runtime: keeps the registered activities, the current one and
 * the loaded plugins by name.
 */
package app.tauri.plugin;

import java.util.LinkedHashMap;

import unnamed.m4;

public final class PluginManager {
  public static final PluginManager instance = new PluginManager();
  public static final LinkedHashMap<m4, Boolean> activities = new LinkedHashMap<>();
  public static m4 currentActivity;
  public static final LinkedHashMap<String, PluginHandle> plugins = new LinkedHashMap<>();

  /** Registers an activity and makes it the current one. */
  public static void register(m4 activity) {
    activities.put(activity, Boolean.TRUE);
    currentActivity = activity;
  }
}
