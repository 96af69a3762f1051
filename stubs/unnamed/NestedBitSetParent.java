/*
 * Stand-in for the owner that NestedBitSet's first constructor takes.
 */
package unnamed;

public class NestedBitSetParent {
}
