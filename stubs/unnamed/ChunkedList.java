/* Stand-in for Rx's append-only linked array: chunks of four values, slot 4 links the next one. */
package unnamed;

public final class ChunkedList {
    public final byte kind;
    public Object chunk = new Object[5];
    public int count;

    public ChunkedList(byte kind) {
        this.kind = kind;
    }
}
