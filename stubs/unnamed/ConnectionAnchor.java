/*
 * Stand-in for ConstraintLayout's solver anchor: one side of a widget, connected to another
 * widget's anchor with a margin.
 */
package unnamed;

public class ConnectionAnchor {
    public enum Type { NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER }

    public final ConstraintWidget owner;
    public final Type type;
    public ConnectionAnchor target;
    public int margin;

    public ConnectionAnchor(ConstraintWidget owner, Type type) {
        this.owner = owner;
        this.type = type;
    }

    public int getMargin() {
        return target == null ? 0 : margin;
    }
}
