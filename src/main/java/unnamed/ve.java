/* List helper: the first n entries. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ve {
    public static List C(int n, List list) {
        return new ArrayList(list.subList(0, Math.min(n, list.size())));
    }
}
