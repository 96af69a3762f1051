/*
 * Stands in for one preallocated entry of SegmentPool, bound to its source.
 */
package unnamed;

public final class PoolEntry {
    public final EntrySource source;

    public PoolEntry(EntrySource source) {
        this.source = source;
    }
}
