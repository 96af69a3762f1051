/*
 * Merged class (lib2's part here: the static failure helpers that okio and gRPC call).
 */
package unnamed;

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
}
