/* Stand-in for datatransport's ClientMetrics: one snapshot of the store's metrics. */
package unnamed;

import java.util.List;

/**
 * Holds one metrics snapshot, each value stored as given.
 */
public final class LogEventSnapshot {
    public final GlobalLogEventState window;
    public final List sources;
    public final LogEventStoreState global;
    public final String packageName;

    public LogEventSnapshot(GlobalLogEventState window, List sources, LogEventStoreState global, String packageName) {
        this.window = window;
        this.sources = sources;
        this.global = global;
        this.packageName = packageName;
    }
}
