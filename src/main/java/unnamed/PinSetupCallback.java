/*
 * Handles the reply of a PIN check with three outcomes: success, a clear-flow reply, and any other
 * failure. Element 0 of the shared flags array is the in-progress flag; it is cleared first on
 * every reply and is also handed to the lock timer. Success stores credentials and role, then runs
 * onFinished. Clear-flow wipes the saved login and returns to the auth screen. Other failures
 * reset the keypad dots and show the error or a countdown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.velvotra.info.Auth;
import com.velvotra.info.general.pin_api;
import com.velvotra.info.general.pin_keypad;

/**
 * Callback for PIN check results.
 * Stores the credentials on success, resets the saved login when asked to,
 * otherwise shows the error or starts the lock timer.
 */
public final class PinSetupCallback implements pin_api.PinCb {
    public final boolean[] flags;
    public final SharedPreferences prefs;
    /**
     * Written as pin_unlocked_until, and as auth_expires_at when no session expiry exists yet.
     */
    public final long expiresAt;
    public final Activity activity;
    public final Runnable onFinished;
    public final TextView messageView;
    public final TargetAction onBusy;
    public final View[] views;

    public PinSetupCallback(boolean[] flags, SharedPreferences prefs, long expiresAt,
                     Activity activity, Runnable onFinished, TextView messageView,
                     TargetAction onBusy, View[] views) {
        this.flags = flags;
        this.prefs = prefs;
        this.expiresAt = expiresAt;
        this.activity = activity;
        this.onFinished = onFinished;
        this.messageView = messageView;
        this.onBusy = onBusy;
        this.views = views;
    }

    @Override
    public final void onPinResult(boolean ok, String error, int waitSec, boolean clearFlow, String role, String loginValue, String passwordValue) {
        flags[0] = false;
        SharedPreferences p = prefs;
        Activity act = activity;
        
        if (ok) {
            SharedPreferences.Editor editor = p.edit().putString("login", loginValue).putString("pass", passwordValue).putString("role", role)
                    .putBoolean("pin_enabled", true).putString("pin_login", loginValue).putString("pin_role", role);
            SharedPreferences.Editor unlockEditor = editor.putLong("pin_unlocked_until", expiresAt);
            // The check reads prefs before apply, so it sees the values from before this edit; an
            // existing session with a stored login keeps its expiry.
            if (!p.contains("auth_expires_at") || p.getString("login", "").isEmpty()) {
                unlockEditor.putLong("auth_expires_at", expiresAt);
            }
            unlockEditor.apply();
            // User logins are also copied into pc_prefs; admin logins leave that file untouched.
            if ("user".equals(role)) {
                act.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE).edit().putString("login", loginValue).putString("pass", passwordValue).apply();
            }
            onFinished.run();
        } else if (clearFlow) {
            act.getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean("pin_enabled", false).remove("pin_login").remove("pin_role").apply();
            // Blanks login, password and role instead of removing them, and drops the PIN unlock
            // time.
            p.edit().putString("login", "").putString("pass", "").putString("role", "").remove("pin_unlocked_until").apply();
            messageView.setText(error);
            if (act instanceof Auth) {
                ((Auth) act).showAuthScreen();
            }
        } else {
            // After a wrong PIN the keypad shows zero filled dots; a positive waitSec starts the
            // countdown instead of showing the error text.
            onBusy.run();
            pin_keypad.updatePinDots(act, views, 0);
            if (waitSec > 0) {
                pin_api.startLockTimer(messageView, flags, waitSec);
            } else {
                messageView.setText(error);
            }
        }
    }
}
