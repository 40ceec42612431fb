/*
 * Stand-in for Firebase Cloud Messaging (a push service, not rebuilt): one instance per app, the
 * executor its work runs on, and a token made once per app install and kept in the app's
 * preferences. A fetch fails when the app's Firebase settings name no sender.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.AppRegistry;

public final class FirebaseMessaging {
  private static FirebaseMessaging instance;
  public final Executor executor = Executors.newSingleThreadExecutor();
  private final Context context;

  private FirebaseMessaging(Context context) {
    this.context = context;
  }

  public static synchronized FirebaseMessaging getInstance(Context context) {
    if (instance == null || instance.context != context.getApplicationContext()) {
      instance = new FirebaseMessaging(context.getApplicationContext());
    }
    return instance;
  }

  /** Fetches this install's token; runs off the main thread. */
  public String blockingGetToken() throws IOException {
    String sender = AppRegistry.senderId();
    if (sender == null || sender.isEmpty()) {
      throw new IOException("MISSING_SENDER_ID");
    }
    SharedPreferences preferences =
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    String key = "token|" + sender;
    String token = preferences.getString(key, null);
    if (token == null) {
      token = sender + ":" + UUID.randomUUID();
      preferences.edit().putString(key, token).commit();
    }
    return token;
  }
}
