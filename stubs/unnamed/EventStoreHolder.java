/* Stand-in for datatransport's scheduler that persists events: its store and work scheduler. */
package unnamed;

public final class EventStoreHolder {
    public SQLiteEventStore eventStore;
    public TransportRuntimeParts scheduler;
}
