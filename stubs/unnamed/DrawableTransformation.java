/*
 * Stand-in for Glide's drawable transformation.
 */
package unnamed;

public class DrawableTransformation implements Transformation {
}
