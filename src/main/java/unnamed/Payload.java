/* A value handed through a ValueTransform. */
package unnamed;

public interface Payload {
}
