/*
 * Stand-in for Glide's hash helpers: each folds one value into an accumulated hash.
 */
package unnamed;

public final class xd {
    public static int E(int value, int accumulator) {
        return accumulator * 31 + value;
    }

    public static int F(int accumulator, Object value) {
        return E(value == null ? 0 : value.hashCode(), accumulator);
    }
}
