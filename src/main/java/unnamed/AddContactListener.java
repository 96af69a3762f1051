/*
 * Merged click listener; each constructor fixes its kind. Kind 0 is the PIN screen's lower button:
 * in setup mode it skips the PIN and goes on, on the entry screen it leaves the PIN-locked session
 * for the login screen.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.velvotra.info.Auth;
import com.velvotra.info.general.login;

public final class AddContactListener implements View.OnClickListener {
    public final byte kind;
    public final Object first, second, third, fourth;

    public AddContactListener(boolean isSetup, Runnable passOnLogin, Activity activity, SharedPreferences prefs) {
        this.kind = 0;
        this.first = isSetup;
        this.second = passOnLogin;
        this.third = activity;
        this.fourth = prefs;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Runnable passOnLogin = (Runnable) second;
                Activity activity = (Activity) third;
                if ((Boolean) first) {
                    passOnLogin.run();
                    return;
                }
                ((SharedPreferences) fourth).edit().putString("login", "").putString("pass", "").putString("role", "").apply();
                if (activity instanceof Auth) ((Auth) activity).showAuthScreen();
                else login.showLoginScreen(activity, passOnLogin);
                return;
            }
        }
    }
}
