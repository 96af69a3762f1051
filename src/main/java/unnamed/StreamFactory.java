/*
 * Maps a kind code to the data class it handles, and wraps incoming data in the matching Rewinder.
 * Kind 0 is for ByteBuffer, kind 1 passes data through as is, and any other kind is for
 * ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class StreamFactory
        implements RewinderFactory {
    public final byte kind;

    public StreamFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Class dataClass() {
        switch (kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Kind 1 has no data class to report, though wrap still accepts any object for
                // that kind.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final Rewinder wrap(Object data) {
        switch (kind) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) data;
                return new BufferRewinder(buffer, (byte) 0);
            case 1:
                return new PassThroughRewinder(data);
            default:
                // The cast means data must be a ParcelFileDescriptor for every kind other than 0
                // and 1.
                return new DescriptorRewinder((ParcelFileDescriptor) data);
        }
    }
}
