/*
 * Ends the session by resetting login form drafts, clearing the last page and stored credentials,
 * then opening Auth without animation and finishing the given activity.
 */
package com.velvotra.info.admin;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velvotra.info.Auth;
import com.velvotra.info.general.last_page;
import com.velvotra.info.general.login;

import unnamed.ActivityTransitionCompat;

// Logs out: clears saved credentials and returns to the auth screen
public class logout {
    public static void clearSession(Activity activity) {
        // Resets the in-memory login form so it starts empty.
        login.draftLogin = "";
        login.draftPass = "";
        login.draftPassVisible = false;
        login.draftRememberPos = 0;

        last_page.clearLastPage(activity);
        // Here login, pass and role are overwritten with blanks rather than removed; apply writes
        // asynchronously.
        activity.getSharedPreferences("", Context.MODE_PRIVATE)
                .edit()
                .putString("login","")
                .putString("pass","")
                .putString("role","")
                .apply();
        // In pc_prefs the credential keys are removed outright.
        activity
                .getSharedPreferences("pc_prefs", Context.MODE_PRIVATE)
                .edit()
                .remove("login")
                .remove("pass")
                .apply();

        Intent intent = new Intent(activity, Auth.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION
        );

        // Zero resource ids mean no enter or exit animation.
        ActivityOptions options =
                ActivityOptions.makeCustomAnimation(activity, 0, 0);
        activity.startActivity(intent, options.toBundle());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitionCompat.removeCloseAnimation(activity);
        }

        // Finishing after the start closes this screen so back does not return to it.
        activity.finish();
    }
}
