/*
 * Stands in for a merged class, as a KeyedRegistry entry keyed by its kind.
 */
package unnamed;

public final class KeyFactory implements Keyed {
    public final byte kind;

    public KeyFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object key() {
        return kind;
    }
}
