/*
 * Stand-in for ConstraintLayout's solver measure record of one widget.
 */
package unnamed;

public class WidgetMeasure {
}
