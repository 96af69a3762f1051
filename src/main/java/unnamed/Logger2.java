/*
 * Merged class: static failure helpers of libraries (okio, gRPC, Glide) and, in the program's
 * areas, the program's own callbacks chosen by a kind byte.
 */
package unnamed;

import java.io.FileNotFoundException;

public class Logger2 {
    /** okio's check of a constructor argument. */
    public static void throwNullArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** okio's require(): an argument out of range. */
    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    /** gRPC's checkNotNull on a missing argument. */
    public static void reportNull(String name) {
        throw new NullPointerException(name);
    }

    /** Fails a lookup that found nothing: message followed by what was looked up. */
    public static void reportNull(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(message + value);
    }
}
