/*
 * Stand-in for ConstraintLayout's solver run group, which WidgetLayout only holds.
 */
package unnamed;

public class ResolutionSpec {
}
