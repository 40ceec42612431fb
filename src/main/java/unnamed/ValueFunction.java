/* A function of one value; as a StreamHandler it is applied to the stream. */
package unnamed;

import java.io.InputStream;

public interface ValueFunction extends StreamHandler {
    Object apply(Object arg);

    @Override
    default Object read(InputStream stream) {
        return apply(stream);
    }
}
