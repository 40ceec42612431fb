/*
 * Tauri plugin that runs continuous Android speech recognition and streams events to the web side
 * over a Channel. start checks the microphone permission and requests it when missing; once it is
 * granted, start or microphoneAnswered parses the arguments and posts a BackgroundTask on the UI
 * thread. The anonymous RecognitionListener drives the session: partial and final results become
 * events, and while listening is true each result, no-match or timeout restarts recognition with a
 * freshly built intent. Other errors fall back from the on-device to the regular recognizer, retry
 * busy or audio failures after growing delays, or emit an error and end the session.
 */
package com.dortabex.sheepherd;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import app.tauri.PermissionState;
import app.tauri.annotation.Command;
import app.tauri.annotation.Permission;
import app.tauri.annotation.PermissionCallback;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Channel;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundTask;
import unnamed.CollectionUtils;
import unnamed.DelayedTask;
import unnamed.UiRunnable;
import unnamed.StringUtils;
import unnamed.KotlinChecks;

@TauriPlugin(
   permissions = {@Permission(
   alias = "microphone",
   strings = {"android.permission.RECORD_AUDIO"}
)}
)
public final class SpeechPlugin extends Plugin {
   // Used to create recognizers, to run work on the UI thread and, through its window's decor
   // view, to post delayed retries.
   public final Activity activity;
   // Event sink for the current session; null outside a session, which turns emit into a no-op.
   public Channel channel;
   public SpeechRecognizer recognizer;
   // Chooses the on-device recognizer in createRecognizer; starts true and is set false by the
   // language-model fallback in onError.
   public boolean onDevice;
   // Decides whether a finished recognition restarts or ends the session; onError clears it before
   // reporting a fatal error.
   public boolean listening;
   // Consecutive busy or audio retries; onError allows at most 4, and onResults resets it to 0.
   public int retryCount;
   // Starts as an empty SpeechOptions so buildIntent can read it before any session has supplied
   // options.
   public SpeechOptions options;
   public final RecognitionListener listener;

   // Returns the first entry of results_recognition after passing it through StringUtils.trim; a null bundle,
   // a missing or empty list or a null first entry all give "", which callers treat as nothing to
   // emit.
   public static String extractResult(Bundle bundle) {
      if (bundle != null) {
         List<String> results = bundle.getStringArrayList("results_recognition");
         if (results != null) {
            String first = !results.isEmpty() ? results.get(0) : null;
            if (first != null) {
               return StringUtils.trim(first).toString();
            }
         }
      }

      return "";
   }

   // Does not destroy an existing recognizer itself; onError destroys and nulls the old one before
   // calling here. The listener is attached before storing, so every recognizer created here
   // reports to the same callbacks.
   public final void createRecognizer() {
      SpeechRecognizer created;
      if (this.onDevice) {
         created = SpeechRecognizer.createOnDeviceSpeechRecognizer(this.activity);
      } else {
         created = SpeechRecognizer.createSpeechRecognizer(this.activity);
      }

      created.setRecognitionListener(this.listener);
      this.recognizer = created;
      // Tells the web side which kind of recognizer is now active, for example onDevice false
      // after the fallback in onError.
      this.emit("mode", (new JSObject()).put("onDevice", this.onDevice));
   }

   // Adds the type key to the given object, changing it, then passes it to the channel; events are
   // dropped silently when no channel is set.
   public final void emit(String type, JSObject data) {
      Channel current = this.channel;
      if (current != null) {
         current.send(data.put("type", type));
      }

   }

   public final void endSession() {
      // Must come before the channel is cleared below, otherwise the end event would be dropped.
      this.emit("end", (new JSObject()));
      SpeechRecognizer current = this.recognizer;
      if (current != null) {
         current.destroy();
      }

      // With both fields null, later startListening and emit calls do nothing until a new session
      // sets them again.
      this.recognizer = null;
      this.channel = null;
   }

   // Does nothing while no recognizer exists, such as during a retry delay. A fresh intent is
   // built on every start, so option changes take effect at the next restart.
   public final void startListening() {
      SpeechRecognizer current = this.recognizer;
      if (current != null) {
         current.startListening(this.buildIntent());
      }

   }

   public final Intent buildIntent() {
      Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
      intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
      // Partial results are requested so onPartialResults receives interim text.
      intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
      intent.putExtra("android.speech.extra.PREFER_OFFLINE", !KotlinChecks.equals(this.options.getEngine(), "online"));
      String lang = this.options.getLanguage();
      if (lang != null) {
         // A blank language means the system default.
         if (StringUtils.isBlank(lang)) {
            lang = null;
         }

         if (lang != null) {
            intent.putExtra("android.speech.extra.LANGUAGE", lang);
         }
      }

      // Biasing words and formatting are only added on API level 33 and above; older devices get
      // neither extra.
      if (Build.VERSION.SDK_INT >= 33) {
         String[] words = this.options.getWords();
         if (words != null) {
            // Keeps the words for which StringUtils.isBlank is false; if none remain, no biasing
            // extra is added.
            ArrayList<String> nonBlank = new ArrayList<>();
            for (String word : words) {
               if (!StringUtils.isBlank(word)) {
                  nonBlank.add(word);
               }
            }

            if (!nonBlank.isEmpty()) {
               intent.putStringArrayListExtra("android.speech.extra.BIASING_STRINGS", CollectionUtils.take(100, nonBlank));
            }
         }

         if (!KotlinChecks.equals(this.options.getPunctuation(), Boolean.FALSE)) {
            intent.putExtra("android.speech.extra.ENABLE_FORMATTING", "quality");
         }
      }

      // Kept as a long literal: an int 2500 would be stored as an Integer, which a reader asking
      // for a long value would not get.
      intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 2500L);
      return intent;
   }

   @PermissionCallback
   public final void microphoneAnswered(Invoke invoke) {
      // Arguments are parsed only after the permission is known to be granted; this mirrors the
      // granted branch of start.
      if (this.getPermissionStates().get("microphone") == PermissionState.GRANTED) {
         SpeechStartArgs args = invoke.parser.parse(SpeechStartArgs.class, invoke.args);
         Runnable task = new BackgroundTask(this, args, invoke, 7);
         this.activity.runOnUiThread(task);
      } else {
         // On denial the invoke gets a message telling the user where to allow the microphone.
         invoke.reject("Sheepherd needs the microphone to turn speech into text. Allow it in Android Settings > Apps > Sheepherd > Permissions.");
      }
   }

   @Command
   public final void start(Invoke invoke) {
      if (this.getPermissionStates().get("microphone") == PermissionState.GRANTED) {
         SpeechStartArgs args = invoke.parser.parse(SpeechStartArgs.class, invoke.args);
         Runnable task = new BackgroundTask(this, args, invoke, 7);
         // SpeechRecognizer must be used from the main thread, which is why both start and stop
         // hand their work to runOnUiThread.
         this.activity.runOnUiThread(task);
      } else {
         // The string matches the @PermissionCallback method above, so renaming that method
         // requires changing it here too.
         this.requestPermissionForAliases(new String[]{"microphone"}, invoke, "microphoneAnswered");
      }
   }

   @Command
   public final void stop(Invoke invoke) {
      this.activity.runOnUiThread(new UiRunnable(17, this, invoke));
   }

   public SpeechPlugin(Activity activity) {
      super(activity);
      this.activity = activity;
      // Sessions first try the on-device recognizer; onError falls back when its language model is
      // missing.
      this.onDevice = true;
      this.options = new SpeechOptions();
      this.listener = (new RecognitionListener() {
         public void onRmsChanged(float rmsdB) {
         }

         public void onReadyForSpeech(Bundle params) {
         }

         public void onBeginningOfSpeech() {
         }

         public void onBufferReceived(byte[] buffer) {
         }

         public void onEndOfSpeech() {
         }

         public void onEvent(int eventType, Bundle params) {
         }

         public void onPartialResults(Bundle partial) {
            String text = SpeechPlugin.extractResult(partial);
            // Interim text is emitted only when non-empty, so an empty hypothesis sends nothing.
            if (text.length() > 0) {
               JSObject data = (new JSObject()).put("text", text);
               SpeechPlugin.this.emit("partial", data);
            }

         }

         public void onResults(Bundle results) {
            // A successful recognition restores the full retry budget for later busy or audio
            // errors.
            SpeechPlugin.this.retryCount = 0;
            String text = SpeechPlugin.extractResult(results);
            if (text.length() > 0) {
               SpeechPlugin.this.emit("final", (new JSObject()).put("text", text));
            }

            // Keeps recognition continuous: each result starts a new listen until listening is
            // cleared.
            if (SpeechPlugin.this.listening) {
               SpeechPlugin.this.startListening();
            } else {
               SpeechPlugin.this.endSession();
            }

         }

         public void onError(int code) {
            Activity activity = SpeechPlugin.this.activity;
            // A no match or a speech timeout just restarts listening while the session is active.
            if (code != SpeechRecognizer.ERROR_NO_MATCH && code != SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
               // The on-device language model is missing: fall back to the regular recognizer.
               if (SpeechPlugin.this.onDevice && SpeechPlugin.this.listening && (code == SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED || code == SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE)) {
                  // On API level 33 and above, an unavailable language first tries to start a model download on
                  // the old recognizer before it is destroyed; any exception is ignored so the
                  // fallback still runs.
                  if (code == SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE && Build.VERSION.SDK_INT >= 33) {
                     try {
                        SpeechRecognizer current = SpeechPlugin.this.recognizer;
                        if (current != null) {
                           current.triggerModelDownload(SpeechPlugin.this.buildIntent());
                        }
                     } catch (Exception ignored) {
                     }
                  }

                  // With onDevice false, a later language error skips this branch and ends the
                  // session with the language message below.
                  SpeechPlugin.this.onDevice = false;
                  SpeechRecognizer current = SpeechPlugin.this.recognizer;
                  if (current != null) {
                     current.destroy();
                  }

                  SpeechPlugin.this.recognizer = null;
                  // Without any recognition service the session ends with an error instead of
                  // retrying.
                  if (SpeechRecognizer.isRecognitionAvailable(activity)) {
                     SpeechPlugin.this.createRecognizer();
                     SpeechPlugin.this.startListening();
                  } else {
                     SpeechPlugin.this.emit("error", (new JSObject()).put("message", "Speech recognition for your language isn't installed on this phone."));
                     SpeechPlugin.this.listening = false;
                     SpeechPlugin.this.endSession();
                  }

               } else {
                  // Busy or audio errors: recreate the recognizer after a growing delay.
                  if ((code == SpeechRecognizer.ERROR_RECOGNIZER_BUSY || code == SpeechRecognizer.ERROR_AUDIO) && SpeechPlugin.this.listening) {
                     // The count is raised before the delay, so retries wait 400, 800, 1200 and
                     // 1600 ms; a fifth busy or audio error falls through to the error report.
                     if (SpeechPlugin.this.retryCount < 4) {
                        ++SpeechPlugin.this.retryCount;
                        SpeechRecognizer current = SpeechPlugin.this.recognizer;
                        if (current != null) {
                           current.destroy();
                        }

                        SpeechPlugin.this.recognizer = null;
                        activity.getWindow().getDecorView().postDelayed(new DelayedTask(7, SpeechPlugin.this), SpeechPlugin.this.retryCount * 400L);
                        // Returning here keeps listening true so the delayed task can continue the
                        // session.
                        return;
                     }
                  }

                  // When listening is already false, the session ends without an error event.
                  if (!SpeechPlugin.this.listening) {
                     SpeechPlugin.this.endSession();
                  } else {
                     // Example: a code 3 error after four retries gives the microphone message,
                     // and a code 8 error after four retries gives "Speech recognition stopped
                     // (error 8).".
                     SpeechPlugin.this.listening = false;
                     String message;
                     if (code == SpeechRecognizer.ERROR_NETWORK_TIMEOUT || code == SpeechRecognizer.ERROR_NETWORK) {
                        message = "Speech recognition needs a connection on this phone, and there isn't one.";
                     } else if (code == SpeechRecognizer.ERROR_AUDIO) {
                        message = "The microphone couldn't be read. Another app may be using it (a call or a recording); close it and try again.";
                     } else if (code == SpeechRecognizer.ERROR_SERVER) {
                        message = "Speech recognition needs a connection on this phone, and there isn't one.";
                     } else {
                        switch (code) {
                           case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                              message = "Sheepherd isn't allowed to use the microphone.";
                              break;
                           case SpeechRecognizer.ERROR_TOO_MANY_REQUESTS:
                              message = "Speech recognition is busy. Try again in a moment.";
                              break;
                           case SpeechRecognizer.ERROR_SERVER_DISCONNECTED:
                              message = "Speech recognition needs a connection on this phone, and there isn't one.";
                              break;
                           case SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED:
                           case SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE:
                              message = "Speech recognition for your language isn't on this phone yet. In Android Settings, search for \"speech recognition\", download your language, then try again.";
                              break;
                           default:
                              message = "Speech recognition stopped (error " + code + ").";
                              break;
                        }
                     }

                     SpeechPlugin.this.emit("error", (new JSObject()).put("message", message));
                     SpeechPlugin.this.endSession();
                  }
               }
            } else if (SpeechPlugin.this.listening) {
               SpeechPlugin.this.startListening();
            } else {
               // A no-match or timeout that arrives after listening was cleared just ends the
               // session.
               SpeechPlugin.this.endSession();
            }

         }
      });
   }
}
