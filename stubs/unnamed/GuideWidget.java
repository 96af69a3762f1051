/*
 * Stand-in for ConstraintLayout's solver helper widget, which WidgetLayout leaves unplaced.
 */
package unnamed;

public class GuideWidget extends ConstraintWidget {
}
