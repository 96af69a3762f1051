/*
 * Stand-in for ConstraintLayout's linear equation solver. Solving is machinery not had here:
 * every variable reads as 0.
 */
package unnamed;

public class LinearSystem {
    public void reset() {
    }

    public void minimize() throws Exception {
    }

    public static int variableValue(ConnectionAnchor anchor) {
        return 0;
    }
}
