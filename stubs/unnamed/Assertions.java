/*
 * Stand-in for a class of static throw helpers that the build merged: each fails with an
 * IllegalStateException.
 */
package unnamed;

public final class Assertions {
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
