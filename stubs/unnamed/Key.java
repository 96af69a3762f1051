/*
 * Stand-in for Glide's cache key (a request's signature).
 */
package unnamed;

public interface Key {
}
