/*
 * Preallocates a fixed number of PoolEntry objects, each built from the same EntrySource; size 0
 * gives an empty array and a negative size throws NegativeArraySizeException.
 */
package unnamed;

public final class SegmentPool {
    public long timestamp;
    public final int size;
    public final PoolEntry[] entries;

    public SegmentPool(int size, EntrySource log) {
        this.size = size;
        this.entries = new PoolEntry[this.size];
        int length = this.size;
        for (int index = 0; index < length; index++) {
            this.entries[index] = new PoolEntry(log);
        }
    }

    /**
     * okio's pool of spent segments: nothing takes segments back from it here, so a spent one is left
     * to the collector.
     */
    public static void recycle(Segment segment) {
    }
}
