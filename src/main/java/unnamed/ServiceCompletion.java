/* The side of a PendingTask that its producer completes. */
package unnamed;

public final class ServiceCompletion {
    public final PendingTask task = new PendingTask();
}
