/*
 * The cable TV yes (kind 0) / no (kind 1) radio buttons of the add-account form: checking one
 * unchecks the other.
 */
package unnamed;

import android.widget.CompoundButton;

import com.velvotra.info.add_account.scheme;

public final class SchemeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final scheme.SchemeViews views;

    public SchemeToggleListener(scheme.SchemeViews views, byte kind) {
        this.kind = kind;
        this.views = views;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) return;
        (kind == 0 ? views.rbTvNo : views.rbTvYes).setChecked(false);
    }
}
