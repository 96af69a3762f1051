/*
 * The passport section's save: trigger schedules the save a second after the last change, unless
 * a date or the division code is marked invalid by its mask, in which case nothing is sent.
 */
package com.velvotra.info.abonent.passport;

import android.os.Handler;
import android.widget.EditText;

public class save {

    public static class SaveActions {
        public final Runnable trigger;

        SaveActions(Handler handler, Runnable[] pending, Runnable saveTask, EditText... checked) {
            trigger = () -> {
                for (EditText et : checked) if (et.getError() != null) return;
                handler.removeCallbacks(saveTask);
                pending[0] = saveTask;
                handler.postDelayed(saveTask, 1000);
            };
        }
    }
}
