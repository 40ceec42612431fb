/* Keeps the snapshots tracked by name. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatsTracker {
    public static final String DEFAULT_TAG = "name";
    public final Map<String, StatsSnapshot> tracked = new LinkedHashMap<>();

    public void track(StatsSnapshot snapshot, String name) {
        tracked.put(name, snapshot);
    }
}
