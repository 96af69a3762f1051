/*
 * Stand-in for the decode callbacks that Glide's stream decoder is given: the buffered stream and
 * the exception-passthrough stream around it.
 */
package unnamed;

public class DecodeCallbacks {
    public final BufferedSourceStream buffered;
    public final PooledStream passthrough;

    public DecodeCallbacks(BufferedSourceStream buffered, PooledStream passthrough, byte kind, boolean flag) {
        this.buffered = buffered;
        this.passthrough = passthrough;
    }
}
