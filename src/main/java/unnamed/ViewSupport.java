/* Shared view state: the running animators by view. */
package unnamed;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
