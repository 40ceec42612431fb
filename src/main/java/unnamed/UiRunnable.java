/* Work posted to a thread: kind 12 fetches the push token into a completion, kind 17 stops a speech session. */
package unnamed;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.dortabex.sheepherd.SpeechPlugin;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Kind selects the branch in run. Kind 12 treats target as a FirebaseMessaging and payload as a
 * ServiceCompletion. Any other kind treats target as a SpeechPlugin and payload as an Invoke.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public UiRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 12) {
            PendingTask task = ((ServiceCompletion) payload).task;
            // A failed fetch is stored on the task rather than thrown, so run returns normally
            // either way.
            try {
                task.setResult(((FirebaseMessaging) target).blockingGetToken());
            } catch (Exception failure) {
                task.setException(failure);
            }
            return;
        }
        SpeechPlugin plugin = (SpeechPlugin) target;
        // Listening is cleared first. With no recognizer the session is ended directly instead.
        // Both paths then resolve the Invoke with an empty object.
        plugin.listening = false;
        if (plugin.recognizer != null) {
            plugin.recognizer.stopListening();
        } else {
            plugin.endSession();
        }
        ((Invoke) payload).resolve(new JSObject());
    }
}
