/* Answers a call when its task is done (kind 3: the push token, or the failure's message). */
package unnamed;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

public final class InvokeCallback {
    public final int kind;
    public final Object plugin;
    public final Invoke invoke;

    public InvokeCallback(int kind, Object plugin, Invoke invoke) {
        this.kind = kind;
        this.plugin = plugin;
        this.invoke = invoke;
    }

    public void onComplete(PendingTask task) {
        if (task.isSuccessful()) {
            invoke.resolve(new JSObject().put("token", task.getResult()));
        } else {
            invoke.reject(String.valueOf(task.getException().getMessage()));
        }
    }
}
