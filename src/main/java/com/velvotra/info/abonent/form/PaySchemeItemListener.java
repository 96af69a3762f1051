/*
 * Keeps rbMonthDay in step with a day-of-month spinner. It skips the first selection callback,
 * checks rbMonthDay when a real day (position above 0) is picked, and then runs the optional
 * trigger.
 */
package com.velvotra.info.abonent.form;

import android.view.View;
import android.widget.AdapterView;

import unnamed.PairAction;

class PaySchemeItemListener implements AdapterView.OnItemSelectedListener {
    final form.FormHolder holder;
    final Runnable trigger;
    boolean init;

    public PaySchemeItemListener(form.FormHolder h, PairAction tr) {
        holder = h;
        trigger = tr;
        init = true;
    }

    @Override public final void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
        if (init) { init = false; return; }
        
        // если выбран день месяца — автоматически включаем rbMonthDay
        if (pos > 0 && !holder.rbMonthDay.isChecked())
            holder.rbMonthDay.setChecked(true);
            
        // trigger may be null, in which case the selection only updates the radio button.
        if (trigger != null) trigger.run();
    }

    @Override public final void onNothingSelected(AdapterView<?> p) {}
}
