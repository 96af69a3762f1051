/*
 * Stand-in for Glide's data rewinder (data that can be read again from its start).
 */
package unnamed;

public interface Rewinder {
}
