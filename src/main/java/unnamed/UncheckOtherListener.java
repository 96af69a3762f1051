/*
 * Reacts to a compound button becoming checked by unchecking a held radio button and then running
 * a task. Both kinds behave the same way.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class UncheckOtherListener implements CompoundButton.OnCheckedChangeListener {
    public final RadioButton button;
    public final BackgroundTask callback;
    public final byte kind;

    public UncheckOtherListener(RadioButton button, BackgroundTask callback, byte kind) {
        this.kind = kind;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                // Unchecked events are ignored. The held button is cleared before the task runs,
                // so the task sees it unchecked. If that button itself carries this listener, the
                // clear fires this method again with isChecked false, which does nothing.
                if (isChecked) {
                    button.setChecked(false);
                    callback.run();
                }
                break;
            default:
                if (isChecked) {
                    button.setChecked(false);
                    callback.run();
                }
                break;
        }
    }
}
