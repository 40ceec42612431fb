/*
 * Stand-in for the Tauri Android runtime: the base of a plugin, with the permission states of its
 * aliases, the permission request that calls a callback method once Android answers, and the
 * lifecycle hooks, which log.
 */
package app.tauri.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import app.tauri.PermissionState;
import app.tauri.annotation.Permission;
import app.tauri.annotation.TauriPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Plugin {
  private static final Map<Integer, Runnable> pending = new HashMap<>();
  private static int nextRequest = 100;
  private final Activity activity;

  public Plugin(Activity activity) {
    this.activity = activity;
  }

  private List<String> permissionsOf(String alias) {
    List<String> names = new ArrayList<>();
    TauriPlugin plugin = getClass().getAnnotation(TauriPlugin.class);
    for (Permission permission : plugin.permissions()) {
      if (permission.alias().equals(alias)) {
        names.addAll(List.of(permission.strings()));
      }
    }
    return names;
  }

  /** The state of each declared alias: granted when all of its permissions are. */
  public Map<String, PermissionState> getPermissionStates() {
    Map<String, PermissionState> states = new LinkedHashMap<>();
    for (Permission permission : getClass().getAnnotation(TauriPlugin.class).permissions()) {
      PermissionState state = PermissionState.GRANTED;
      for (String name : permission.strings()) {
        if (activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
          state = PermissionState.PROMPT;
        }
      }
      states.put(permission.alias(), state);
    }
    return states;
  }

  /** Asks Android for the aliases' permissions, then calls the named callback with the invoke. */
  public void requestPermissionForAliases(String[] aliases, final Invoke invoke, final String callbackName) {
    List<String> names = new ArrayList<>();
    for (String alias : aliases) {
      names.addAll(permissionsOf(alias));
    }
    int request = nextRequest++;
    pending.put(request, () -> {
      try {
        getClass().getMethod(callbackName, Invoke.class).invoke(this, invoke);
      } catch (ReflectiveOperationException e) {
        invoke.reject(String.valueOf(e.getCause() == null ? e : e.getCause()));
      }
    });
    activity.requestPermissions(names.toArray(new String[0]), request);
  }

  /** Called by the activity when Android answers a permission request. */
  public static void permissionsAnswered(int requestCode) {
    Runnable callback = pending.remove(requestCode);
    if (callback != null) {
      callback.run();
    }
  }

  private void hook(String name) {
    Log.d("Tauri/Plugin", getClass().getSimpleName() + " " + name);
  }

  public void onNewIntent(Intent intent) {
    hook("new intent " + intent.getAction());
  }

  public void onPause() {
    hook("pause");
  }

  public void onResume() {
    hook("resume");
  }

  public void onStop() {
    hook("stop");
  }
}
