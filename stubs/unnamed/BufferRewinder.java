/*
 * Stand-in for Glide's byte buffer rewinder: holds the buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public class BufferRewinder implements Rewinder {
    public final ByteBuffer buffer;

    public BufferRewinder(ByteBuffer buffer, byte kind) {
        this.buffer = buffer;
    }
}
