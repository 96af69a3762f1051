/*
 * Stand-in for Glide's byte-array and data-URL converters. kind picks the form of byte data (13
 * for a ByteBuffer); decode turns a base64 image data URL into a stream of its bytes.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;

public class DataDecoder {
    public final int kind;

    public DataDecoder(int kind) {
        this.kind = kind;
    }

    public static Object decode(String url) {
        int comma = url.indexOf(',');
        if (!url.startsWith("data:image") || comma < 0 || !url.substring(0, comma).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        return new ByteArrayInputStream(Base64.decode(url.substring(comma + 1), Base64.DEFAULT));
    }
}
