/*
 * Stands in for okhttp's helper that turns a reflection failure into an AssertionError.
 */
package unnamed;

public final class ErrorFactory {
    public static AssertionError create(String message, Exception cause) {
        return new AssertionError(message, cause);
    }
}
