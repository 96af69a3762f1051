/*
 * Stand-in for a class of static throw helpers that the build merged: rethrowUnchecked rethrows a
 * checked failure unchecked, fail reports a call on an object that can't answer it.
 */
package unnamed;

public final class ThrowHelpers {
    public static void rethrowUnchecked(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void fail(Object target, String message) {
        throw new IllegalStateException(message + target);
    }
}
