/*
 * Stand-in for Glide's exception-passthrough stream: reads from source and keeps the last read
 * failure in state. Instances are reused through POOL.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public class PooledStream extends InputStream {
    public static final ArrayDeque POOL = new ArrayDeque(0);
    public InputStream source;
    public IOException state;

    @Override
    public int read() throws IOException {
        try {
            return source.read();
        } catch (IOException e) {
            state = e;
            throw e;
        }
    }
}
