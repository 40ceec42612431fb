/*
 * Work handed to another thread. Kind 5 runs a Files job and answers the call with its result or
 * its failure's message. Kind 7 starts a speech session on the UI thread.
 */
package unnamed;

import android.speech.SpeechRecognizer;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.dortabex.sheepherd.SpeechOptions;
import com.dortabex.sheepherd.SpeechPlugin;
import com.dortabex.sheepherd.SpeechStartArgs;

import java.util.concurrent.Callable;

public final class BackgroundTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Invoke invoke;
    public final int kind;

    public BackgroundTask(Object first, Object second, Invoke invoke, int kind) {
        this.first = first;
        this.second = second;
        this.invoke = invoke;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            try {
                Object result = ((Callable<?>) first).call();
                invoke.resolve(result == null ? new JSObject() : (JSObject) result);
            } catch (Throwable failure) {
                String message = failure.getMessage();
                invoke.reject(message == null ? failure.toString() : message);
            }
            return;
        }
        SpeechPlugin plugin = (SpeechPlugin) first;
        SpeechStartArgs args = (SpeechStartArgs) second;
        plugin.channel = args.getChannel();
        SpeechOptions options = args.getOptions();
        plugin.options = options == null ? new SpeechOptions() : options;
        plugin.listening = true;
        plugin.retryCount = 0;
        if (SpeechRecognizer.isRecognitionAvailable(plugin.activity)) {
            plugin.createRecognizer();
            plugin.startListening();
        } else {
            plugin.emit("error", new JSObject().put("message", "Speech recognition for your language isn't installed on this phone."));
            plugin.listening = false;
            plugin.endSession();
        }
        invoke.resolve(new JSObject());
    }
}
