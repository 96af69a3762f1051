/* Stand-in for datatransport's event store limits. */
package unnamed;

public final class EventStoreConfig {
    /**
     * Holds just two limits; the library's config also sets load batch size, lock timeout and
     * cleanup age.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10 * 1024 * 1024L, 80 * 1024);

    public final long maxStorageSize;
    public final int maxBlobSize;

    public EventStoreConfig(long maxStorageSize, int maxBlobSize) {
        this.maxStorageSize = maxStorageSize;
        this.maxBlobSize = maxBlobSize;
    }
}
