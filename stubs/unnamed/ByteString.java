/*
 * Stands in for the immutable byte strings of okio and protobuf: bytes read as UTF-8.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class ByteString {
    public final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public String toStringUtf8() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public boolean isValidUtf8() {
        return Utf8.processor.isValidUtf8(bytes, 0, bytes.length);
    }
}
