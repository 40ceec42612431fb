/* A speech retry after a delay (kind 7): a new recognizer listens while the session goes on. */
package unnamed;

import com.dortabex.sheepherd.SpeechPlugin;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final SpeechPlugin plugin;

    public DelayedTask(int kind, SpeechPlugin plugin) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public void run() {
        if (plugin.listening) {
            plugin.createRecognizer();
            plugin.startListening();
        }
    }
}
