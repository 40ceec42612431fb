/* A task finished once with a result or a failure; its listeners hear of it once it is done. */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PendingTask {
    public final List<CompleteListener> listeners = Collections.synchronizedList(new ArrayList<>());
    private boolean complete;
    private Object result;
    private Exception failure;

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception failure) {
        finish(null, failure);
    }

    private void finish(Object result, Exception failure) {
        synchronized (listeners) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.failure = failure;
        }
        notifyIfComplete();
    }

    public boolean isSuccessful() {
        synchronized (listeners) {
            return complete && failure == null;
        }
    }

    public Object getResult() {
        synchronized (listeners) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (listeners) {
            return failure;
        }
    }

    /** Hands the task to each waiting listener once it is done; each hears of it once. */
    public void notifyIfComplete() {
        List<CompleteListener> waiting;
        synchronized (listeners) {
            if (!complete) {
                return;
            }
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompleteListener listener : waiting) {
            listener.onComplete(this);
        }
    }
}
