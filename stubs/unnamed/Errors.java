/*
 * Stand-in for a static throw helper that the build merged: fail rejects an argument.
 */
package unnamed;

public final class Errors {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
