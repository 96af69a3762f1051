/*
 * Stand-in for Glide's disk cache strategy; AUTOMATIC is the default strategy that options start
 * with.
 */
package unnamed;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy();
}
