/*
 * Stands in for an entry of a KeyedRegistry, which it is found under by its key.
 */
package unnamed;

public interface Keyed {
    Object key();
}
