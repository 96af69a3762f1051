/*
 * Stand-in for Glide's default bitmap transformation; b is its one instance.
 */
package unnamed;

public final class y11 implements p01 {
    public static final y11 b = new y11();
}
