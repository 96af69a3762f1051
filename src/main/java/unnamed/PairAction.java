/*
 * Merged Runnable: the kind byte picks the action, the two slots hold what it works on. 2 runs a
 * task of the library's SerialExecutor, then its next one (executor, task), 3 opens the main
 * screen after the PIN was accepted (Auth, role), 7 tells that the contract lookup of the
 * demand form failed (activity, error), 9 hands a reply to its JSON callback on the main thread,
 * 11 shows a demand's details (get_info, text), 13 loads a payment icon off the main thread (icon
 * key, ImageView), 14 clears both entries of the PIN setup after a refusal, 17 returns from the
 * logout card to the section it was opened from, 18 follows a change of the form's payment scheme:
 * the field of the scheme not in use is dimmed, an empty days count becomes 30, and the form saves.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.velvotra.info.Auth;
import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.form.form;
import com.velvotra.info.admin.main;
import com.velvotra.info.demand.get_info;
import com.velvotra.info.general.payments_icons;

import org.json.JSONObject;

public final class PairAction implements Runnable {
    public final byte kind;
    public final Object first, second;

    public PairAction(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // SerialExecutor's queued task: runs it, then hands the next one to the pool.
                try {
                    ((Runnable) second).run();
                } finally {
                    ((SerialExecutor) first).scheduleNext();
                }
                return;
            case 3:
                ((Auth) first).unlockAndOpenMain((String) second);
                return;
            case 7:
                Toast.makeText((Context) first, "Ошибка: " + ((Exception) second).getMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 9:
                ((api.JsonCallback) first).onJson((JSONObject) second);
                return;
            case 11:
                ((get_info) first).showText((String) second);
                return;
            case 13:
                payments_icons.loadIconInto((ImageView) second, (String) first);
                return;
            case 14:
                ((String[]) first)[0] = "";
                ((String[]) second)[0] = "";
                return;
            case 17:
                ((main) first).switchSection((String) second, false);
                return;
            case 18: {
                form.FormHolder h = (form.FormHolder) first;
                boolean days = h.rbDays.isChecked();
                h.etDays.setAlpha(days ? 1f : 0.5f);
                h.spRefreshDay.setAlpha(days ? 0.5f : 1f);
                if (days && h.etDays.getText().toString().trim().isEmpty()) h.etDays.setText("30");
                ((Runnable) second).run();
                return;
            }
        }
    }
}
