/* Reads a fetched stream into a result. */
package unnamed;

import java.io.InputStream;

public interface StatsSink {
    Object read(InputStream stream);
}
