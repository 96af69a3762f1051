/*
 * A dialog button that runs the given action.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableDialogListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public RunnableDialogListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
