/*
 * Exposes a ByteBuffer as an InputStream, where every read and skip moves the buffer's own
 * position. The stream and any other holder of the buffer therefore share one cursor. mark records
 * that position and reset returns to it; the read limit is ignored, so a mark stays usable over
 * any distance.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;
    /**
     * A value of -1 means no mark has been set, and reset refuses to run until mark has been
     * called.
     */
    public int markPosition;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.markPosition = -1;
        this.buffer = buffer;
    }

    @Override
    public final int available() {
        return this.buffer.remaining();
    }

    @Override
    public final synchronized void mark(int readLimit) {
        this.markPosition = buffer.position();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Masking with 255 turns the signed byte into 0..255, which keeps -1 free to mean end of
        // stream.
        return this.buffer.get() & 255;
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        // Copies at most what remains: asking for 10 bytes with 4 left copies 4 and returns 4.
        // Bounds of the caller's array are checked by ByteBuffer.get.
        int min = Math.min(length, byteBuffer.remaining());
        byteBuffer.get(bytes, offset, min);
        return min;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (this.markPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        ((Buffer) buffer).position(this.markPosition);
    }

    @Override
    public final long skip(long count) {
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            return -1L;
        }
        long min = Math.min(count, byteBuffer.remaining());
        ((Buffer) byteBuffer).position((int) (byteBuffer.position() + min));
        return min;
    }
}
