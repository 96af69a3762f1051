/*
 * Stand-in for Glide's byte array pool.
 */
package unnamed;

public interface BufferPool {
}
