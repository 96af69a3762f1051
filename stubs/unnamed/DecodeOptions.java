/*
 * Stand-in for Glide's decode options: a map of option to value (b), compared by its contents.
 */
package unnamed;

public class DecodeOptions {
    public final HashCacheMap b = new HashCacheMap();

    @Override
    public boolean equals(Object o) {
        return o instanceof DecodeOptions && b.equals(((DecodeOptions) o).b);
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }
}
