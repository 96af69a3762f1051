/* Stand-in for lifecycle's CreationExtras: a map of extras. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ParamsMap {
    public final Map map = new LinkedHashMap();
}
