/*
 * Holds a running flag together with a lock object and an initially empty pending list, both
 * created for each instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public boolean running;
    public final Object lock;
    public final ArrayList pending;

    public ExecutorHolder(Executor executor, TaskCallback callback) {
        this.lock = new Object();
        this.pending = new ArrayList();
    }
}
