/*
 * Stand-in for Glide's GIF drawable transformation.
 */
package unnamed;

public class GifDrawableTransformation implements Transformation {
}
