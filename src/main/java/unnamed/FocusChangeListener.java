/*
 * Text field listener of the subscriber form: leaving the field runs the form's save callback.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final byte kind;
    public final Runnable onChange;

    public FocusChangeListener(Runnable onChange, byte kind) {
        this.kind = kind;
        this.onChange = onChange;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) onChange.run();
    }
}
