/* Stands for the receiver of a reference that has none bound. */
package unnamed;

public final class ReceiverMarker {
    public static final ReceiverMarker NONE = new ReceiverMarker();
}
