/*
 * Stand-in for ConstraintLayout's solver widget container: the parent widget, with the number of
 * chains it holds along each axis.
 */
package unnamed;

public class ChainHeadWidget extends ConstraintWidget {
    public int horizontalChainsSize;
    public int verticalChainsSize;
}
