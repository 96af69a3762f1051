/*
 * Click listener that runs the first Runnable of its array when the view is clicked.
 */
package unnamed;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener {
    public final byte mode;
    public final Runnable[] actions;

    public RunnableClickListener(Runnable[] actions, byte mode) {
        this.mode = mode;
        this.actions = actions;
    }

    @Override
    public final void onClick(View view) {
        final byte mode = this.mode;
        final Runnable[] runnableArr = this.actions;

        // Every mode, 0 or otherwise, runs only actions[0]; any later entries in the array are
        // never run here.
        switch (mode) {
            case 0:
                runnableArr[0].run();
                return;
            default:
                runnableArr[0].run();
        }
    }
}
