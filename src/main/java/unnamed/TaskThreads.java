/* The executors that task callbacks run on. */
package unnamed;

public final class TaskThreads {
    public static final MainExecutor main = new MainExecutor();
}
