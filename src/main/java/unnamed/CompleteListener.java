/* Runs a task's callback on the given executor once the task is done. */
package unnamed;

import java.util.concurrent.Executor;

public final class CompleteListener {
    public final Executor executor;
    public final InvokeCallback listener;

    public CompleteListener(Executor executor, InvokeCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(final PendingTask task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
