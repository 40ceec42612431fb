/* Receives encoded fields. */
package unnamed;

import java.io.IOException;

public interface EncodingSink {
    void add(EntryFields field, Object value) throws IOException;
}
