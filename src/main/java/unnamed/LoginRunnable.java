/*
 * Completes a login attempt, treating only the roles "admin" and "user" as success. On success it
 * clears the login screen's draft fields, resets the button cooldown to zero and saves login,
 * password, role, expiry and PIN flag to preferences. It then either opens the PIN screen or
 * continues straight to the next step. Any other role, including null, starts the configured
 * cooldown, blanks the saved credentials and shows the error text.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvotra.info.general.login_cooldown;
import com.velvotra.info.general.pin_screen;

public final class LoginRunnable implements Runnable {
   public final String role;
   public final Button button;
   public final Activity activity;
   public final String userLogin;
   public final String password;
   public final long authExpiresAt;
   public final boolean pinEnabled;
   public final Runnable onSuccess;
   public final int cooldownSeconds;
   public final TextView errorView;
   public final String errorMessage;

   public LoginRunnable(String role, Button button, Activity activity, String userLogin, String password, long authExpiresAt, boolean pinEnabled, Runnable onSuccess, int cooldownSeconds, TextView errorView, String errorMessage) {
      this.role = role;
      this.button = button;
      this.activity = activity;
      this.userLogin = userLogin;
      this.password = password;
      this.authExpiresAt = authExpiresAt;
      this.pinEnabled = pinEnabled;
      this.onSuccess = onSuccess;
      this.cooldownSeconds = cooldownSeconds;
      this.errorView = errorView;
      this.errorMessage = errorMessage;
   }

   @Override
   public final void run() {
      String role = this.role;
      boolean knownRole;
      if (!"admin".equals(role) && !"user".equals(role)) {
         knownRole = false;
      } else {
         knownRole = true;
      }

      Button loginButton = this.button;
      Activity context = this.activity;
      if (knownRole) {
         com.velvotra.info.general.login.draftLogin = "";
         com.velvotra.info.general.login.draftPass = "";
         com.velvotra.info.general.login.draftPassVisible = false;
         com.velvotra.info.general.login.draftRememberPos = 0;
         login_cooldown.startCooldown(this.button, 0);
         // The preferences file name is an empty string here and in the failure branch, so both
         // branches write to the same file.
         SharedPreferences.Editor editor = context.getSharedPreferences("", 0).edit();
         String savedLogin = this.userLogin;
         editor = editor.putString("login", savedLogin);
         String savedPassword = this.password;
         editor = editor.putString("pass", savedPassword).putString("role", role).putLong("auth_expires_at", this.authExpiresAt);
         boolean hasPin = this.pinEnabled;
         editor.putBoolean("pin_enabled", hasPin).apply();
         // Admin credentials are never kept in the shared login storage
         if (!"admin".equals(role)) {
            context.getSharedPreferences("pc_prefs", 0).edit().putString("login", savedLogin).putString("pass", savedPassword).apply();
         } else {
            context.getSharedPreferences("pc_prefs", 0).edit().remove("login").remove("pass").apply();
         }

         // next carries the role, the activity and onSuccess; it runs either directly or after the
         // PIN screen.
         TripleAction next = new TripleAction(role, context, this.onSuccess, (byte)10);
         // When no PIN is enabled, the saved-login PIN screen opens with next as its continuation;
         // when a PIN is already enabled, next runs at once.
         if (!hasPin) {
            pin_screen.showSavedLoginPinScreen(context, next);
         } else {
            next.run();
         }

      } else {
         login_cooldown.startCooldown(loginButton, this.cooldownSeconds);
         // Overwrites the stored values with empty strings and false rather than removing the
         // keys, while the pc_prefs keys are removed outright.
         context.getSharedPreferences("", 0).edit().putString("login", "").putString("pass", "").putString("role", "").putBoolean("pin_enabled", false).apply();
         context.getSharedPreferences("pc_prefs", 0).edit().remove("login").remove("pass").apply();
         TextView error = this.errorView;
         error.setText(this.errorMessage);
         error.setVisibility(View.VISIBLE);
      }
   }
}
