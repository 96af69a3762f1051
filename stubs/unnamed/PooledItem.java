/*
 * Stands in for Glide's poolable key: an object that a key pool hands out and takes back.
 */
package unnamed;

public interface PooledItem {
    void release();
}
