/*
 * Stand-in for ConstraintLayout's solver dimension node: the resolved size of a widget run, with
 * the wrap size it was measured at.
 */
package unnamed;

public class DimensionState extends ResolutionAnchor {
    public int wrapValue;

    public DimensionState(WidgetLayout run) {
        super(run);
    }
}
