/*
 * Stands in for the reader that UnsafeAccessor makes: bound to its source and kind.
 */
package unnamed;

public final class TypedReader implements DataReader {
    public final ReaderSource source;
    public final byte kind;

    public TypedReader(ReaderSource source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
