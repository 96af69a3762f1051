/*
 * Stands in for the failure helpers that okio, gRPC and Glide call: fail for a broken state, handle
 * to wrap a checked failure that escaped a task.
 */
package unnamed;

public final class Assertions {
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void handle(Throwable cause) {
        throw new RuntimeException(cause);
    }
}
