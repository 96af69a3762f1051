/*
 * Stands in for protobuf's Utf8: checks that bytes are well-formed UTF-8.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/**
 * Unlike protobuf's own byte scan, isValidUtf8 here runs a full JDK decode.
 */
public final class Utf8 {
    public static final Processor processor = new Processor();

    public static final class Processor {
        public boolean isValidUtf8(byte[] bytes, int index, int limit) {
            try {
                StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, index, limit - index));
                return true;
            } catch (CharacterCodingException e) {
                return false;
            }
        }
    }
}
