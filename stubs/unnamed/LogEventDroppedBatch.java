/* Stand-in for datatransport's LogSourceMetrics: the drops of one log source. */
package unnamed;

import java.util.List;

public final class LogEventDroppedBatch {
    public final String source;
    public final List dropped;

    public LogEventDroppedBatch(String source, List dropped) {
        this.source = source;
        this.dropped = dropped;
    }
}
