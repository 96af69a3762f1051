/* Stand-in for datatransport's uploader, as its metrics reset reaches the store. */
package unnamed;

public final class EventUploader {
    public SQLiteEventStore eventStore;
}
