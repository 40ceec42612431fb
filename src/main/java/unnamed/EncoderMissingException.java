/* Thrown when no encoder exists for a type. */
package unnamed;

public final class EncoderMissingException extends RuntimeException {
    public EncoderMissingException(String message) {
        super(message);
    }
}
