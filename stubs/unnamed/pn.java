/*
 * Stand-in for Glide's disk cache strategy; d is the default strategy that options start with.
 */
package unnamed;

public class pn {
    public static final pn d = new pn();
}
