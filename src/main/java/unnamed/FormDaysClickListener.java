/*
 * Handles clicks on a form's refresh-period choice. Mode 0 selects the days option and focuses its
 * input, and any other mode selects the month-day option and opens its spinner.
 */
package unnamed;

import android.view.View;

import com.velvotra.info.abonent.form.form;

public final class FormDaysClickListener implements View.OnClickListener {
    public final form.FormHolder holder;
    public final byte mode;

    public FormDaysClickListener(form.FormHolder holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }
    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        form.FormHolder holder = this.holder;
        switch (mode) {
            default: {
                holder.rbMonthDay.setChecked(true);
                // performClick opens the spinner's selection list as if the user had tapped it.
                holder.spRefreshDay.performClick();

                return;
            }

            case 0: {
                holder.rbDays.setChecked(true);
                holder.etDays.requestFocus();
                return;
            }
        }
    }
}
