/*
 * Stands in for Guava's ImmutableMap as gRPC's name resolver registry keeps its providers: a
 * read-only copy of a map.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProviderTable {
    public final Map map;

    public ProviderTable(Map map) {
        this.map = map;
    }

    public static ProviderTable copyOf(Map map) {
        return new ProviderTable(Collections.unmodifiableMap(new LinkedHashMap(map)));
    }
}
