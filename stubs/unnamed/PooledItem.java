/*
 * Stands in for Glide's Poolable, a key that its key pools keep for reuse.
 */
package unnamed;

public interface PooledItem {}
