/* Callback handed to an ExecutorHolder. */
package unnamed;

public interface TaskCallback {
}
