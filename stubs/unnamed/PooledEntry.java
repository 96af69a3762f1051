/*
 * Stand-in for an entry of Glide's pools: a payload and the owner it was handed to.
 */
package unnamed;

public class PooledEntry {
    public Object payload;
    public Object owner;
}
