/*
 * Stand-in for Glide's resource decoder: whether it handles a source, and decoding it at a size.
 */
package unnamed;

import java.io.IOException;

public interface SourceDecoder {
    DecodedResource load(Object source, int width, int height, DecodeOptions options) throws IOException;

    boolean handles(Object source, DecodeOptions options) throws IOException;
}
