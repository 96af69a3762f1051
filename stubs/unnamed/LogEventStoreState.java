/* Stand-in for datatransport's global metrics: the storage state. */
package unnamed;

public final class LogEventStoreState {
    public final TimeWindow storage;

    public LogEventStoreState(TimeWindow storage) {
        this.storage = storage;
    }
}
