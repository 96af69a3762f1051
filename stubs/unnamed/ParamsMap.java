/*
 * Stands in for AndroidX's CreationExtras: extras kept in a map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ParamsMap {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
