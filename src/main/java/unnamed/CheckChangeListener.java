/*
 * Checkbox listener of the subscriber form: every check change runs the form's save callback.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final Runnable onChange;

    public CheckChangeListener(Runnable onChange, byte kind) {
        this.kind = kind;
        this.onChange = onChange;
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean checked) {
        onChange.run();
    }
}
