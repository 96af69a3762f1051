/*
 * Handles the reply to a PIN request. It always clears the shared pending flag first. On success
 * it records in the given preferences that the PIN is enabled for this login and role, unlocked
 * until the stored auth expiry, then shows a confirmation and runs onUnlocked. On failure it runs
 * onFailure, shows the reply message and resets the keypad's PIN dots to zero.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.velvotra.info.general.pin_api;
import com.velvotra.info.general.pin_keypad;

public final class PinCallback implements pin_api.PinCb {
   /**
    * A single-element array shared with the caller, so clearing element 0 here is seen by whoever
    * holds the same array.
    */
   public final boolean[] pending;
   public final SharedPreferences prefs;
   public final String login;
   public final String role;
   public final TextView statusView;
   public final Runnable onUnlocked;
   public final PairAction onFailure;
   public final Activity activity;
   public final View[] keypadViews;

   public PinCallback(boolean[] pending, SharedPreferences prefs, String login, String role, TextView statusView, Runnable onUnlocked, PairAction onFailure, Activity activity, View[] keypadViews) {
      this.pending = pending;
      this.prefs = prefs;
      this.login = login;
      this.role = role;
      this.statusView = statusView;
      this.onUnlocked = onUnlocked;
      this.onFailure = onFailure;
      this.activity = activity;
      this.keypadViews = keypadViews;
   }

   @Override
   public final void onPinResult(boolean success, String message, int waitSeconds, boolean resetPin, String replyRole, String replyLogin, String replyPassword) {
      this.pending[0] = false;
      TextView status = this.statusView;
      if (success) {
         SharedPreferences preferences = this.prefs;
         // When auth_expires_at has never been saved, -1 is stored as pin_unlocked_until.
         long expiresAt = preferences.getLong("auth_expires_at", -1L);
         preferences.edit().putBoolean("pin_enabled", true).putString("pin_login", this.login).putString("pin_role", this.role).putLong("pin_unlocked_until", expiresAt).apply();
         status.setText("PIN-код сохранён");
         this.onUnlocked.run();
      } else {
         // onFailure runs before the message is shown and the dots are reset.
         this.onFailure.run();
         status.setText(message);
         pin_keypad.updatePinDots(this.activity, this.keypadViews, 0);
      }

   }
}
