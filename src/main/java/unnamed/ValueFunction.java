/* A function of one value; as a StatsSink it is applied to the stream. */
package unnamed;

import java.io.InputStream;

public interface ValueFunction extends StatsSink {
    Object apply(Object arg);

    @Override
    default Object read(InputStream stream) {
        return apply(stream);
    }
}
