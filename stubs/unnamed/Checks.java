/*
 * Stands in for the precondition helpers that gRPC and protobuf lite call: checkNotNull,
 * checkArgument with a %s template, and fail for a rejected argument.
 */
package unnamed;

public final class Checks {
    public static <T> T checkNotNull(T reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name);
        }
        return reference;
    }

    public static void checkArgument(Object arg, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, arg));
        }
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
