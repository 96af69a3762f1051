/*
 * Stand-in for Glide's GIF drawable transformation.
 */
package unnamed;

public class ez implements p01 {
}
