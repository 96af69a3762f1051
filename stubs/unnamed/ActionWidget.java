/*
 * Stand-in for ConstraintLayout's solver guideline: a widget with an orientation.
 */
package unnamed;

public class ActionWidget extends ConstraintWidget {
    public int orientation;
}
