/* Collection helpers. */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectionUtils {
    public static List toList(Object[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
