/*
 * Merged Runnable: the way back from the themes and forgot screens to login, the kind byte picks
 * which. 0 themes and 1 forgot on Auth (which redraws its auth screen), 2 forgot and 3 themes on
 * another activity (login shown with the callback held here). The forgot screen also hands it on
 * to the SMS reminder, which returns through it once the SMS is sent.
 */
package unnamed;

import android.app.Activity;

import com.velvotra.info.Auth;
import com.velvotra.info.general.layout;
import com.velvotra.info.general.login;

public final class OnDone implements Runnable {
    public final byte kind;
    public final Activity activity;
    public final Runnable next;

    public OnDone(Activity activity, Runnable next, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.next = next;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 3:
                layout.isThemesScreen = false;
                break;
            case 1:
            case 2:
                layout.isForgotScreen = false;
                break;
        }
        if (activity instanceof Auth) ((Auth) activity).showAuthScreen();
        else login.showLoginScreen(activity, next);
    }
}
