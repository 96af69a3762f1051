/*
 * Reacts to a compound button becoming checked by unchecking a held radio button and then running
 * a task. Both kinds behave the same way.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class RadioCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final RadioButton button;
    public final BackgroundTask callback;
    public final byte kind;

    public RadioCheckListener2(RadioButton button, BackgroundTask callback, byte kind) {
        this.kind = kind;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                var btnApply = button;
                var onApply = callback;
                // Unchecked events are ignored. The held button is cleared before the task runs,
                // so the task sees it unchecked. If that button itself carries this listener, the
                // clear fires this method again with isChecked false, which does nothing.
                if (isChecked) {
                    btnApply.setChecked(false);
                    onApply.run();
                }
                break;
            default:
                var btnNatCmd = button;
                var updateNatCommand = callback;
                if (isChecked) {
                    btnNatCmd.setChecked(false);
                    updateNatCommand.run();
                }
                break;
        }
    }
}
