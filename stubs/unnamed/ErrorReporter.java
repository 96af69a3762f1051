/*
 * Stands in for Guava's Throwables.throwIfUnchecked as gRPC's LogExceptionRunnable calls it.
 */
package unnamed;

public final class ErrorReporter {
    public static void report(Throwable cause) {
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
    }
}
