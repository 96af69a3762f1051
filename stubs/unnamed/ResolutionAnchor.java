/*
 * Stand-in for ConstraintLayout's solver dependency node: a position that a widget run resolves,
 * with the nodes it depends on (targets) and those that depend on it (dependents).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ResolutionAnchor implements Measurable {
    public final WidgetLayout run;
    public final List<Measurable> targets = new ArrayList<>();
    public final List<Measurable> dependents = new ArrayList<>();
    public Measurable updateDelegate;
    public DimensionState marginSource;
    public int margin;
    public int marginFactor = 1;
    public int value;
    public boolean resolved;
    public boolean delegateToRun;

    public ResolutionAnchor(WidgetLayout run) {
        this.run = run;
    }

    public void resolve(int value) {
        this.value = value;
        this.resolved = true;
    }

    public void addDependency(Measurable dependency) {
        dependents.add(dependency);
    }

    public void clear() {
        targets.clear();
        dependents.clear();
        resolved = false;
        value = 0;
        delegateToRun = false;
    }
}
