/*
 * Stand-in for the Tauri Android runtime: keeps the registered activities, the current one and
 * the loaded plugins by name.
 */
package app.tauri.plugin;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;

public final class PluginManager {
  public static final PluginManager instance = new PluginManager();
  public static final LinkedHashMap<AppCompatActivity, Boolean> activities = new LinkedHashMap<>();
  public static AppCompatActivity currentActivity;
  public static final LinkedHashMap<String, PluginHandle> plugins = new LinkedHashMap<>();

  /** Registers an activity and makes it the current one. */
  public static void register(AppCompatActivity activity) {
    activities.put(activity, Boolean.TRUE);
    currentActivity = activity;
  }
}
