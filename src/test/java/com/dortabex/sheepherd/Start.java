/*
 * The app's start on this machine: builds MainActivity with Robolectric, loads the plugins into
 * PluginManager as the Tauri runtime would, runs one command from the web side and prints the
 * answer and every channel event. Then it runs the given steps, each answered or shown the same
 * way. Not part of the test suite; the README shows how to run it.
 */
package com.dortabex.sheepherd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.util.Log;

import app.tauri.annotation.Command;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * The shared state is the static controller, set by launch and read by call, answerPermissions and
 * run, so launch must come before any of them.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  /** One call's answer and the events of its channels, printed as they come. */
  public static final class Answer implements Invoke.Listener {
    /**
     * Both stay null until the command answers; answered() is true once either is set.
     */
    public JSObject resolved;
    public String rejected;
    public final List<String> events = new ArrayList<>();

    @Override
    public synchronized void resolved(JSObject data) {
      resolved = data;
      System.out.println("resolved " + data);
    }

    @Override
    public synchronized void rejected(String message) {
      rejected = message;
      System.out.println("rejected " + message);
    }

    @Override
    public synchronized void event(long channel, JSObject data) {
      // Events are kept as JSON text, so tests compare them with string literals in arrival order.
      events.add(data.toString());
      System.out.println("channel " + channel + " event " + data);
    }

    public synchronized boolean answered() {
      return resolved != null || rejected != null;
    }
  }

  /**
   * Replaced by every launch, so a second launch makes later calls act on the new activity.
   */
  public static ActivityController<MainActivity> controller;

  /** Starts the app with a speech recognition service and loads the plugins. */
  public static MainActivity launch() {
    Application app = RuntimeEnvironment.getApplication();
    // A recognition service component is registered with the RecognitionService intent filter, so
    // a query for recognition services finds one.
    ComponentName recognition = new ComponentName("com.android.speech", "com.android.speech.Service");
    shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognition);
    shadowOf(app.getPackageManager())
        .addIntentFilterForService(recognition, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    // The map is emptied, then the four plugins are registered under the names that call takes as
    // its first argument. Each launch binds fresh plugin instances to its own activity.
    PluginManager.plugins.clear();
    PluginManager.plugins.put("files", new PluginHandle(new FilesPlugin(activity)));
    PluginManager.plugins.put("push", new PluginHandle(new PushPlugin(activity)));
    PluginManager.plugins.put("speech", new PluginHandle(new SpeechPlugin(activity)));
    PluginManager.plugins.put("device", new PluginHandle(new DevicePlugin(activity)));
    return activity;
  }

  /** Sends one command as the web side would, and waits up to ten seconds for its answer
   * or a permission request. */
  public static Answer call(String plugin, String command, String json) throws Exception {
    Answer answer = new Answer();
    Object target = PluginManager.plugins.get(plugin).instance;
    // getMethod finds only a public method of that name taking an Invoke, and throws if there is
    // none. Public methods without @Command are refused.
    Method method = target.getClass().getMethod(command, Invoke.class);
    if (!method.isAnnotationPresent(Command.class)) {
      throw new IllegalArgumentException(command + " is not a command");
    }
    // The permission request seen before the call is remembered. A different one afterwards means
    // the command stopped to ask for permission, which also ends the wait.
    Object asked = shadowOf(controller.get()).getLastRequestedPermission();
    method.invoke(target, new Invoke(new ObjectMapper().readTree(json), answer));
    // At most 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds. On
    // timeout the Answer comes back with resolved and rejected both null.
    for (int i = 0; i < 1000 && !answer.answered()
        && asked == shadowOf(controller.get()).getLastRequestedPermission(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return answer;
  }

  /** Answers the last permission request: granted or denied. */
  public static void answerPermissions(boolean grant) {
    MainActivity activity = controller.get();
    String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    int code = shadowOf(activity).getLastRequestedPermission().requestCode;
    // Results start as zeros, which is PERMISSION_GRANTED. A denial fills them with -1,
    // PERMISSION_DENIED.
    int[] results = new int[names.length];
    if (grant) {
      // The shadow's grant state is changed too, so later permission checks agree with the result
      // delivered below.
      shadowOf(activity.getApplication()).grantPermissions(names);
    } else {
      shadowOf(activity.getApplication()).denyPermissions(names);
      java.util.Arrays.fill(results, -1);
    }
    activity.onRequestPermissionsResult(code, names, results);
  }

  /** Feeds the current speech recognizer a result, partial result or error. */
  public static void speech(String kind, String value) {
    // Always the latest recognizer, so after a restart or fallback the input reaches the new one.
    ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    if (kind.equals("error")) {
      // The value is parsed as the numeric error code, for example "8" or "12".
      recognizer.triggerOnError(Integer.parseInt(value));
      return;
    }
    Bundle bundle = new Bundle();
    // A one-candidate list under RESULTS_RECOGNITION. "partial" goes to partial results; any other
    // kind except error is delivered as a final result.
    bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(value)));
    if (kind.equals("partial")) {
      recognizer.triggerOnPartialResults(bundle);
    } else {
      recognizer.triggerOnResults(bundle);
    }
  }

  /** Runs -Drun="plugin command json", then each of -Dsteps, separated by ';'. */
  @Test
  public void run() throws Exception {
    // Robolectric's log, including the plugins' lifecycle hooks, is printed to standard output.
    ShadowLog.stream = System.out;
    MainActivity activity = launch();
    System.out.println("MainActivity resumed, current activity: " + (PluginManager.currentActivity == activity));
    // Split with a limit of 3 so JSON containing spaces stays whole. A missing JSON part becomes
    // "{}".
    String[] run = System.getProperty("run", "files openSaved {}").split(" ", 3);
    call(run[0], run[1], run.length > 2 ? run[2] : "{}");
    // An empty steps property still yields one empty step. That step falls to default and only
    // idles the looper.
    for (String step : System.getProperty("steps", "").split(";")) {
      // Split at the first "=". For example "error=8" gives kind error and value 8, and
      // "call=speech stop {}" gives a value split again into plugin, command and JSON.
      String[] parts = step.trim().split("=", 2);
      String value = parts.length > 1 ? parts[1] : "";
      System.out.println("step " + step.trim());
      switch (parts[0]) {
        case "grant":
        case "deny":
          answerPermissions(parts[0].equals("grant"));
          break;
        case "partial":
        case "final":
        case "error":
          speech(parts[0], value);
          break;
        case "call":
          String[] next = value.split(" ", 3);
          call(next[0], next[1], next.length > 2 ? next[2] : "{}");
          break;
        case "broadcast":
          activity.sendBroadcast(new Intent(value).setPackage(activity.getPackageName()));
          break;
        case "intent":
          controller.newIntent(new Intent(value));
          break;
        case "pause":
          controller.pause();
          break;
        case "resume":
          controller.resume();
          break;
        case "stop":
          // Stop and destroy pass through the earlier lifecycle states first.
          controller.pause().stop();
          break;
        case "destroy":
          controller.pause().stop().destroy();
          System.out.println("current activity now: " + PluginManager.currentActivity);
          break;
        default:
          break;
      }
      // Idling after every step lets posted work finish before the next step runs.
      shadowOf(Looper.getMainLooper()).idle();
    }
    // peek leaves the started service queued, while get removes the stopped one. Only the first of
    // each is printed.
    Intent started = shadowOf(activity.getApplication()).peekNextStartedService();
    System.out.println("started service: " + (started == null ? null : started.getComponent()));
    Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
    System.out.println("stopped service: " + (stopped == null ? null : stopped.getComponent()));
    // Prints null if the "enabled" preference was never written.
    Log.i("Sheepherd", "control enabled: "
        + activity.getSharedPreferences("device", 0).getAll().get("enabled"));
  }
}
