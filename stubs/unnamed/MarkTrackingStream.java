/*
 * Stand-in for Glide's mark-enforcing stream, a wrapper over the stream being decoded.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

public class MarkTrackingStream extends FilterInputStream {
    public MarkTrackingStream(InputStream in) {
        super(in);
    }
}
