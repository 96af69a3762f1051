/*
 * Ties the auto-save runnables to the view's window lifecycle. On attach, the periodic runnable is
 * restarted with a 10-second delay. On detach, both the periodic and the pending runnable are
 * removed, so neither runs while the view is out of the window.
 */
package com.velvotra.info.abonent.form;

import android.os.Handler;
import android.view.View;

class AutoSaveAttachListener implements View.OnAttachStateChangeListener {
    final Handler handler;
    /**
     * These are one-element arrays read at call time, so whoever shares them can swap in a new
     * runnable after construction.
     */
    final Runnable[] periodic;
    final Runnable[] pending;

    public AutoSaveAttachListener(Handler h, Runnable[] pr, Runnable[] pe) {
        handler = h;
        periodic = pr;
        pending = pe;
    }

    @Override public final void onViewAttachedToWindow(View v) {
        // Removing before posting keeps repeated attaches from queueing duplicate copies of the
        // periodic runnable.
        handler.removeCallbacks(periodic[0]);
        handler.postDelayed(periodic[0], 10000L);
    }

    @Override public final void onViewDetachedFromWindow(View v) {
        handler.removeCallbacks(periodic[0]);
        handler.removeCallbacks(pending[0]);
    }
}
