/*
 * Stands in for okio's Source: reads bytes into a buffer, -1 at the end.
 */
package unnamed;

public interface Source {
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();

    void close();
}
