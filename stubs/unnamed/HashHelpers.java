/*
 * Stand-in for Glide's hash helpers: each folds one value into an accumulated hash.
 */
package unnamed;

public final class HashHelpers {
    public static int hashCode(int value, int accumulator) {
        return accumulator * 31 + value;
    }

    public static int hashCode(Object value, int accumulator) {
        return hashCode(value == null ? 0 : value.hashCode(), accumulator);
    }
}
