/*
 * Merged focus listener; the kind picks the former lambda. Kinds 1 and 3: leaving the field runs
 * the change task (an address field's, or the payment scheme's).
 */
package unnamed;

import android.view.View;

public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final byte kind;
    public final Object target;

    public PhoneFocusListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 1:
            case 3:
                if (!hasFocus) ((Runnable) target).run();
                return;
        }
    }
}
