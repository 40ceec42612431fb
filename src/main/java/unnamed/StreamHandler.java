/* Reads a fetched stream into a result. */
package unnamed;

import java.io.InputStream;

public interface StreamHandler {
    Object read(InputStream stream);
}
