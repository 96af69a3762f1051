/*
 * Stand-in for Glide's downsampler, which decodes a bitmap from a stream at a size. Decoding is
 * machinery not had here: it decodes nothing.
 */
package unnamed;

import java.util.List;

public class StreamDecoder {
    public BufferPool bufferPool;
    public List parsers;

    public DecodedResource decode(StreamInput input, int width, int height, DecodeOptions options, DecodeCallbacks callbacks) {
        return null;
    }
}
