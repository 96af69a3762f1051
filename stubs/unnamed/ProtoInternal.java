/* Stand-in for protobuf's Internal helpers: the null check and UTF-8. */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoInternal {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    public static Object checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
