/*
 * Stand-in for Glide's recyclable buffered input stream: buffers a stream with an array from a
 * pool, which release gives back. This one buffers with its own array.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class BufferedSourceStream extends BufferedInputStream {
    public final BufferPool pool;

    public BufferedSourceStream(InputStream in, BufferPool pool) {
        super(in);
        this.pool = pool;
    }

    public void release() {
    }
}
