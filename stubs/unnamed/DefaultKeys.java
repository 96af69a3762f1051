/*
 * Stands in for the default entry of a KeyedRegistry.
 */
package unnamed;

public final class DefaultKeys implements Keyed {
    public static final DefaultKeys DEFAULT = new DefaultKeys();

    @Override
    public Object key() {
        return "default";
    }
}
