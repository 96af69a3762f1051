/*
 * The two payment-scheme buttons sit in different layouts, so checking one unchecks the other by
 * hand (kind 0: days, other kinds: day of month); the scheme's change task then runs.
 */
package unnamed;

import android.widget.CompoundButton;

import com.velvotra.info.abonent.form.form;

public final class RadioModeListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final form.FormHolder holder;
    public final Runnable onChange;

    public RadioModeListener(form.FormHolder holder, Runnable onChange, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.onChange = onChange;
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean checked) {
        if (!checked) return;
        (kind == 0 ? holder.rbMonthDay : holder.rbDays).setChecked(false);
        onChange.run();
    }
}
