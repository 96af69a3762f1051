/*
 * Stands in for the failure that gRPC's JSON reader raises on a token that can't start a value.
 */
package unnamed;

public final class ErrorHelper {
    public static void raise(String path, String message) {
        throw new IllegalStateException(message + path);
    }
}
