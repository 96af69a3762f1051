/* Stand-in for datatransport's PersistedEvent: a stored event with its id and context. */
package unnamed;

public final class StoredEvent {
    public final long id;
    public final Object transportContext;
    public final EventRecord event;

    public StoredEvent(long id, Object transportContext, EventRecord event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
