/*
 * Stand-in for the holder of the primary and secondary motion specifications.
 */
package unnamed;

public final class MotionSpecs {
    public static final MotionToken PRIMARY = new MotionToken();
    public static final MotionToken SECONDARY = new MotionToken();
}
