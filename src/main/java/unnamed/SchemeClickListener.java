/*
 * A touch anywhere in a payment-scheme block selects that scheme (kind 0: days, other kinds: day
 * of month), also when the touch lands on the block's field or spinner.
 */
package unnamed;

import com.velvotra.info.abonent.form.form;
import com.velvotra.info.abonent.form.pay_scheme_ui;

public final class SchemeClickListener implements pay_scheme_ui.InterceptCb {
    public final byte kind;
    public final form.FormHolder holder;

    public SchemeClickListener(form.FormHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onTouchDown() {
        (kind == 0 ? holder.rbDays : holder.rbMonthDay).setChecked(true);
    }
}
