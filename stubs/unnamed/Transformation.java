/*
 * Stand-in for Glide's resource transformation.
 */
package unnamed;

public interface Transformation {
}
