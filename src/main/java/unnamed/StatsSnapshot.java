/* A snapshot of stats with its tags. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatsSnapshot {
    public final Map<String, String> tags = new LinkedHashMap<>();

    public void tag(String key, String value) {
        tags.put(key, value);
    }
}
