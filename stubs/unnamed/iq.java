/*
 * Stand-in for Glide's empty signature: the key that options start with; b is its one instance.
 */
package unnamed;

public final class iq implements l60 {
    public static final iq b = new iq();
}
