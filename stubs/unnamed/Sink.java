/*
 * Stands in for okio's Sink: takes bytes from a buffer.
 */
package unnamed;

public interface Sink {
    void write(Buffer2 source, long byteCount);

    void flush();

    Timeout timeout();

    void close();
}
