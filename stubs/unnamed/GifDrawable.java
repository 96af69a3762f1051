/*
 * Stand-in for Glide's GIF drawable, named by options as a resource class.
 */
package unnamed;

public class GifDrawable {
}
