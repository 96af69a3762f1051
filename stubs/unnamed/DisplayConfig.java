/*
 * Stand-in for a class of static throw helpers that the build merged: h rethrows a checked failure
 * unchecked, fail reports a call on an object that can't answer it.
 */
package unnamed;

public final class DisplayConfig {
    public static void h(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void fail(Object target, String message) {
        throw new IllegalStateException(message + target);
    }
}
