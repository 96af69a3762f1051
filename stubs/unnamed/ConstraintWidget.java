/*
 * Stand-in for ConstraintLayout's solver widget: its anchors, sizes and match-constraint
 * settings, and the horizontal and vertical runs that resolve it. Adding it to the solver is
 * machinery not had here.
 */
package unnamed;

public class ConstraintWidget {
    public ChainHeadWidget parent;
    public WidgetLayout horizontalRun;
    public VerticalRun verticalRun;
    public final ConnectionAnchor left = new ConnectionAnchor(this, ConnectionAnchor.Type.LEFT);
    public final ConnectionAnchor top = new ConnectionAnchor(this, ConnectionAnchor.Type.TOP);
    public final ConnectionAnchor right = new ConnectionAnchor(this, ConnectionAnchor.Type.RIGHT);
    public final ConnectionAnchor bottom = new ConnectionAnchor(this, ConnectionAnchor.Type.BOTTOM);
    public final ConnectionAnchor baseline = new ConnectionAnchor(this, ConnectionAnchor.Type.BASELINE);
    public final ConnectionAnchor center = new ConnectionAnchor(this, ConnectionAnchor.Type.CENTER);
    /** Horizontal pair first (left, right), then top, bottom, baseline and center. */
    public final ConnectionAnchor[] anchors = {left, right, top, bottom, baseline, center};
    /** Per axis: 1 fixed, 3 match constraint, 4 match parent. */
    public final int[] dimensionBehaviors = {1, 1};
    public boolean measured;
    public int width;
    public int positionX;
    public int positionY;
    public int matchDefaultWidth;
    public int matchDefaultHeight;
    public int matchMinWidth;
    public int matchMaxWidth;
    public int matchMinHeight;
    public int matchMaxHeight;
    public float dimensionRatio;
    public float percentWidth = 1.0f;
    public float percentHeight = 1.0f;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public int horizontalGroup = -1;
    public int verticalGroup = -1;
    public String debugName;

    public int getWidth() {
        return width;
    }

    public int getX() {
        return positionX;
    }

    /** Kinds as in WidgetLayout's anchor switch: 1 left, 2 top, 3 right, 4 bottom, 5 baseline, else center. */
    public ConnectionAnchor getAnchor(int kind) {
        return kind >= 1 && kind <= 5 ? new ConnectionAnchor[] {left, top, right, bottom, baseline}[kind - 1] : center;
    }

    /** In a chain when an anchor's target connects back to it. */
    public boolean isInHorizontalChain() {
        return left.target != null && left.target.target == left || right.target != null && right.target.target == right;
    }

    public boolean isInVerticalChain() {
        return top.target != null && top.target.target == top || bottom.target != null && bottom.target.target == bottom;
    }

    public void addToSolver(LinearSystem system, boolean optimize) {
    }
}
