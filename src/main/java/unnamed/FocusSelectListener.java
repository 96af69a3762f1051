/*
 * The e-mail field of the subscriber form: leaving it runs the save callback.
 */
package unnamed;

import android.view.View;

public final class FocusSelectListener implements View.OnFocusChangeListener {
    public final byte kind;
    public final Runnable onChange;

    public FocusSelectListener(Runnable onChange, byte kind) {
        this.kind = kind;
        this.onChange = onChange;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) onChange.run();
    }
}
