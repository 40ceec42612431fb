/* Closes a resource after a block, keeping the block's failure and adding a close failure to it. */
package unnamed;

import java.io.Closeable;

public final class StreamCloser {
    public static void closeSuppressed(Closeable closeable, Throwable failure) throws java.io.IOException {
        if (closeable == null) {
            return;
        }
        if (failure == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            failure.addSuppressed(closeFailure);
        }
    }
}
