/*
 * Stands in for okio's Segment: 8 KiB of a buffer, between pos and limit, linked in a circle with
 * the buffer's other segments.
 */
package unnamed;

public final class Segment {
    public final byte[] data = new byte[8192];
    public int pos;
    public int limit;
    public Segment next;
    public Segment prev;

    /** Unlinks this segment and returns the one after it, or null if it was the only one. */
    public Segment pop() {
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }
}
