/*
 * Stand-in for ConstraintLayout's solver vertical widget run, which adds a baseline node to the
 * start, end and size that WidgetLayout has.
 */
package unnamed;

public class VerticalRun extends WidgetLayout {
    public final ResolutionAnchor baseline = new ResolutionAnchor(this);

    public VerticalRun(ConstraintWidget widget) {
        super(widget);
    }
}
