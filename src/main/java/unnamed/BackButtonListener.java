/*
 * Merged click listener: the kind byte picks the action. 2 closes the cabinet's contacts dialog, 6 runs
 * the login task of the login screen's button.
 */
package unnamed;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public BackButtonListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((DialogAction) target).run();
                return;
            case 6:
                ((UiUpdateTask) target).run();
                return;
        }
    }
}
