/*
 * Runs an auto-save trigger when a spinner selection changes, skipping the first callback so that
 * the initial selection does not trigger a save.
 */
package com.velvotra.info.abonent.form;

import android.view.View;
import android.widget.AdapterView;

import unnamed.TripleAction;

class AutoSaveItemListener implements AdapterView.OnItemSelectedListener {
    final Runnable trigger;
    boolean init;

    public AutoSaveItemListener(TripleAction tr) {
        trigger = tr;
        init = true;
    }

    @Override public final void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
        // The init flag works one time only: after the first call, every later selection runs the
        // trigger.
        if (init) { init = false; return; }
        trigger.run();
    }

    @Override public final void onNothingSelected(AdapterView<?> p) {}
}
