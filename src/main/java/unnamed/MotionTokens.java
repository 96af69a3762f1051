/*
 * Holds two shared MotionToken constants taken from MotionSpecs.
 */
package unnamed;

public abstract class MotionTokens {
  public static final MotionToken primaryTokens = MotionSpecs.PRIMARY;
  public static final MotionToken secondaryTokens = MotionSpecs.SECONDARY;
}
