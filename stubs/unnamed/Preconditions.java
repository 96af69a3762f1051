/*
 * Stand-in for Glide's preconditions: checkNotNull rejects a null argument.
 */
package unnamed;

public final class Preconditions {
    public static void checkNotNull(Object argument) {
        if (argument == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }
}
