/* Stand-in for Glide's RecyclableBufferedInputStream: a buffered stream that can be reset to its mark. */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class RecyclableInputStream extends BufferedInputStream {
    public final ArrayPool pool;

    public RecyclableInputStream(InputStream in, ArrayPool pool) {
        super(in);
        this.pool = pool;
    }

    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Gives the buffer back; plain: the buffer is not pooled here. */
    public void release() {
    }
}
