/*
 * A Runnable that checks the given RadioButton when run. Every mode value, 0 or otherwise, does
 * the same thing, so mode never changes the result.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class RadioCheckRunnable implements Runnable {
    public final byte mode;
    public final RadioButton button;

    public RadioCheckRunnable(RadioButton button, byte mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        CompoundButton button = this.button;
        switch (mode) {
            default: {
                button.setChecked(true);
                return;
            }

            case 0: {
                button.setChecked(true);
                return;
            }
        }
    }
}
