/* Work that suspends and is re-entered with its continuation frame. */
package unnamed;

public interface SuspendTarget {
    Object execute(Object input, ContinuationHandle frame);
}
