/*
 * Stand-in for a motion specification constant that MotionTokens holds.
 */
package unnamed;

public final class MotionToken {
}
