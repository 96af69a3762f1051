/*
 * Stand-in for Rx's scheduler pool registry: the scheduled executors in use, which TaskRunnable
 * sweeps.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExecutorRegistry {
    public static final Map executors = new ConcurrentHashMap();
}
