/*
 * Groups constraint widgets that are measured together in one orientation. measure loads the
 * widgets and their shared parent into a LinearSystem, solves it and returns the parent's extent
 * along the chosen axis. mergeWith copies this group's widgets into another group and records that
 * group's id. mergeAndPrune then follows that recorded id through a list of groups and drops this
 * group from the list when it holds no widgets.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetGroup {
    public static int idCounter = 0;
    public int groupId;
    public int id;
    public ArrayList measures;
    public byte orientation;
    public ArrayList widgets;

    /**
     * Every group in the list whose id matches groupId receives this group's widgets again;
     * mergeWith skips widgets already present, so repeating the call adds no duplicates.
     */
    public final void mergeAndPrune(ArrayList arrayList) {
        int size = this.widgets.size();
        if (this.groupId != -1 && size > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                WidgetGroup widgetGroup = (WidgetGroup) arrayList.get(i);
                if (this.groupId == widgetGroup.id) {
                    mergeWith(this.orientation, widgetGroup);
                }
            }
        }
        // Only an empty group is removed from the caller's list; a non-empty group stays in it
        // even after merging.
        if (size == 0) {
            arrayList.remove(this);
        }
    }

    /**
     * i selects the axis: 0 is horizontal and 1 is vertical. An empty group returns 0 without
     * touching the solver.
     */
    public final int measure(LinearSystem linearSystem, int i) {
        int start;
        int end;
        ArrayList arrayList = this.widgets;
        if (arrayList.size() == 0) {
            return 0;
        }
        // The first widget's parent stands for the whole group. The solver is reset before the
        // parent and every widget are added, so rows from an earlier call don't carry over.
        ChainHeadWidget chainHeadWidget = ((ConstraintWidget) arrayList.get(0)).parent;
        linearSystem.reset();
        chainHeadWidget.addToSolver(linearSystem, false);
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ((ConstraintWidget) arrayList.get(i2)).addToSolver(linearSystem, false);
        }
        // Chain constraints are applied only when the parent has chains along the axis being
        // measured.
        if (i == 0 && chainHeadWidget.horizontalChainsSize > 0) {
            ChainSolver.applyChainConstraints(chainHeadWidget, linearSystem, arrayList, 0);
        }
        if (i == 1 && chainHeadWidget.verticalChainsSize > 0) {
            ChainSolver.applyChainConstraints(chainHeadWidget, linearSystem, arrayList, 1);
        }
        // A solver failure is only printed; measurement continues with whatever values the
        // variables hold.
        try {
            linearSystem.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // measures is rebuilt on every call, with one entry per widget in list order.
        this.measures = new ArrayList();
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            ConstraintWidget constraintWidget = (ConstraintWidget) arrayList.get(i3);
            WidgetMeasure widgetMeasure = new WidgetMeasure();
            new WeakReference(constraintWidget);
            LinearSystem.variableValue(constraintWidget.left);
            LinearSystem.variableValue(constraintWidget.top);
            LinearSystem.variableValue(constraintWidget.right);
            LinearSystem.variableValue(constraintWidget.bottom);
            LinearSystem.variableValue(constraintWidget.baseline);
            this.measures.add(widgetMeasure);
        }
        // Extent is right minus left, or bottom minus top, read before reset clears the solver;
        // for example, left 10 and right 250 give 240.
        if (i == 0) {
            start = LinearSystem.variableValue(chainHeadWidget.left);
            end = LinearSystem.variableValue(chainHeadWidget.right);
            linearSystem.reset();
        } else {
            start = LinearSystem.variableValue(chainHeadWidget.top);
            end = LinearSystem.variableValue(chainHeadWidget.bottom);
            linearSystem.reset();
        }
        return end - start;
    }

    /**
     * Adds each widget to the target group once and retags its horizontal or vertical group id
     * with the target's id. This group keeps its own list unchanged.
     */
    public final void mergeWith(int orientation, WidgetGroup widgetGroup) {
        int i2 = widgetGroup.id;
        for (Object o : this.widgets) {
            ConstraintWidget constraintWidget = (ConstraintWidget) o;
            if (!widgetGroup.widgets.contains(constraintWidget)) {
                widgetGroup.widgets.add(constraintWidget);
            }
            if (orientation == 0) {
                constraintWidget.horizontalGroup = i2;
            } else {
                constraintWidget.verticalGroup = i2;
            }
        }
        // mergeAndPrune uses this id later to find the target group in a list.
        this.groupId = widgetGroup.id;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        byte orientation = this.orientation;
        // Orientation codes are 0 Horizontal, 1 Vertical and 2 Both; any other value prints
        // Unknown. Output looks like "Horizontal [3] < a b >".
        sb.append(orientation == 0 ? "Horizontal" : orientation == 1 ? "Vertical" : orientation == 2 ? "Both" : "Unknown");
        String sb2 = sb.toString();
        String sb3 = sb2 + " [" + this.id + "] <";
        Iterator it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget constraintWidget = (ConstraintWidget) it.next();
            StringBuilder sb4 = new StringBuilder(sb3 + " ");
            sb4.append(constraintWidget.debugName);
            sb3 = sb4.toString();
        }
        return sb3 + " >";
    }
}
