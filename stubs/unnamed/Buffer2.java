/*
 * Stands in for okio's Buffer as its readers fill it: a circle of segments from head, and a size.
 */
package unnamed;

public final class Buffer2 {
    public Segment head;
    public long size;

    /** The tail segment, or a new one after it when fewer than minimumCapacity bytes are free. */
    public Segment writableSegment(int minimumCapacity) {
        if (head == null) {
            head = new Segment();
            head.next = head;
            head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        if (tail.limit + minimumCapacity > tail.data.length) {
            Segment segment = new Segment();
            segment.prev = tail;
            segment.next = head;
            tail.next = segment;
            head.prev = segment;
            tail = segment;
        }
        return tail;
    }
}
