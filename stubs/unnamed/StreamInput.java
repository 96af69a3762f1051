/*
 * Stand-in for Glide's input-stream image reader: a stream with the array pool and header parsers
 * to read it with.
 */
package unnamed;

import java.io.InputStream;
import java.util.List;

public class StreamInput {
    public final BufferPool bufferPool;
    public final InputStream stream;
    public final List parsers;

    public StreamInput(BufferPool bufferPool, InputStream stream, List parsers) {
        this.bufferPool = bufferPool;
        this.stream = stream;
        this.parsers = parsers;
    }
}
