/*
 * Stand-in for Glide's drawable transformation.
 */
package unnamed;

public class to implements p01 {
}
