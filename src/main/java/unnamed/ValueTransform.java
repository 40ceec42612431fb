/* Turns one payload into another. */
package unnamed;

public interface ValueTransform {
    Payload transform(Payload payload);
}
