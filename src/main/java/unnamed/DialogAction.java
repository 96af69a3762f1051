/*
 * Merged Runnable over a dialog: 12 closes it (the contacts dialog's back button).
 */
package unnamed;

import android.app.Dialog;

public final class DialogAction implements Runnable {
    public final byte kind;
    public final Dialog dialog;

    public DialogAction(Dialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (kind == 12) dialog.dismiss();
    }
}
