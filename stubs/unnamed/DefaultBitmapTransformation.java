/*
 * Stand-in for Glide's default bitmap transformation; INSTANCE is its one instance.
 */
package unnamed;

public final class DefaultBitmapTransformation implements Transformation {
    public static final DefaultBitmapTransformation INSTANCE = new DefaultBitmapTransformation();
}
