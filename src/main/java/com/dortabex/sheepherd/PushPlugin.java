/*
 * Gives the web side a push token through the token command. It may ask for notification
 * permission and then starts AlertService. It takes a snapshot of AppRegistry's apps under its
 * lock. With no apps, it replies at once with a null token. Otherwise it schedules the
 * Firebase token fetch and attaches a listener on the main executor, and that listener answers the
 * call.
 */
package com.dortabex.sheepherd;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import unnamed.AppRegistry;
import unnamed.CompleteListener;
import unnamed.InvokeCallback;
import unnamed.MainExecutor;
import unnamed.PendingTask;
import unnamed.ServiceCompletion;
import unnamed.TaskThreads;
import unnamed.UiRunnable;

@TauriPlugin
public final class PushPlugin extends Plugin {

  public final Activity activity;

  public PushPlugin(Activity activity) {
    super(activity);
    this.activity = activity;
  }

  @Command
  public final void token(final Invoke invoke) {
    // Android 13 and newer need the notification permission to be asked for at runtime.
    if (Build.VERSION.SDK_INT >= 33
        && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
      // The request is asynchronous with request code 4751. The method goes on at once without
      // waiting for the user's answer.
      activity.requestPermissions(new String[] { "android.permission.POST_NOTIFICATIONS" }, 4751);
    }
    AlertService.Companion.start(activity);
    ArrayList apps;
    synchronized (AppRegistry.lock) {
      // The values are copied while the lock is held. So the emptiness check sees one stable
      // snapshot.
      apps = new ArrayList<>(AppRegistry.apps.values());
    }

    if (apps.isEmpty()) {
      // This branch only passes a result to invoke.resolve and starts no Firebase work.
      invoke.resolve(
          new JSObject()
              .put("token", null)
              .put("reason", "not set up")
      );
    } else {
      FirebaseMessaging instance;
      synchronized (FirebaseMessaging.class) {
        // getInstance is called under the FirebaseMessaging class lock, using the registry's
        // context.
        instance = FirebaseMessaging.getInstance(AppRegistry.context());
      }

      // Fetch the token in the background and answer the call once it is done.
      ServiceCompletion completionSource = new ServiceCompletion();
      instance.executor.execute(new UiRunnable(12, instance, completionSource));
      PendingTask task = completionSource.task;
      InvokeCallback listener = new InvokeCallback(3, this, invoke);
      MainExecutor executor = TaskThreads.main;
      CompleteListener onCompleteListener = new CompleteListener(executor, listener);
      // The listener is added to the task's list before notifyIfComplete is called. This order
      // lets a task that has already finished still reach it.
      task.listeners.add(onCompleteListener);
      task.notifyIfComplete();
    }
  }
}
