/*
 * Transform that returns the same payload object it receives, unchanged.
 */
package unnamed;

public final class IdentityTransform implements ValueTransform {
    @Override
    public final Payload transform(Payload payload) {
        return payload;
    }
}
