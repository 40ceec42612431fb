/* A suspended computation that a step continues. */
package unnamed;

public interface ContinuationHandle {
}
