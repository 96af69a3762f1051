/*
 * Stands in for datatransport's storage metrics: the event store's current and largest size.
 */
package unnamed;

public class StorageMetrics {
    public long currentCacheSizeBytes;
    public long maxCacheSizeBytes;
}
