/*
 * Stand-in for Glide's preconditions: e rejects a null argument.
 */
package unnamed;

public final class vu0 {
    public static void e(Object argument) {
        if (argument == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }
}
