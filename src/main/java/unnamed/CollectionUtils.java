/* Collection helpers. */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectionUtils {
    public static List toList(Object[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    /** The first n entries. */
    public static <T> ArrayList<T> take(int n, List<T> list) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }
}
