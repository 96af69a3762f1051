/*
 * Merged Runnable: the kind byte picks the action, the one slot holds what that action works on.
 * 1 opens the main screen of the role stored by the last login (Auth), 13 loads the subscriber card
 * (detail) again, 15 runs the Runnable held in the one-slot array once it is filled, 16 hides the
 * login screen's message line, 17 reloads the payments of the chosen month, 18 clears the PIN being
 * typed, 19 closes the theme settings screen, 20 scrolls the traffic chart to its newest month.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.velvotra.info.Auth;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.admin.payments.payments;

public final class TargetAction implements Runnable {
    public final byte kind;
    public final Object target;

    public TargetAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                Auth auth = (Auth) target;
                auth.unlockAndOpenMain(auth.getSharedPreferences("", Activity.MODE_PRIVATE).getString("role", ""));
                return;
            }
            case 15: {
                Runnable r = ((Runnable[]) target)[0];
                if (r != null) r.run();
                return;
            }
            case 13:
                ((detail) target).showLoading();
                return;
            case 16:
                ((View) target).setVisibility(View.GONE);
                return;
            case 17:
                ((payments) target).reloadPayments();
                return;
            case 18:
                ((String[]) target)[0] = "";
                return;
            case 19:
                ((Activity) target).finish();
                return;
            case 20:
                ((HorizontalScrollView) target).fullScroll(View.FOCUS_RIGHT);
                return;
        }
    }
}
