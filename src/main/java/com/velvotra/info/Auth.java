/*
 * Entry activity that chooses between the auth screens, a PIN screen and the main screen. onCreate
 * reads expiry timestamps and stored credentials from the app's main preferences and clears the
 * credentials when auth has expired. It then settles whether the PIN counts as unlocked for this
 * process. Missing or invalid credentials lead to showAuthScreen, with a back handler that returns
 * to login. An enabled PIN leads to the PIN screen, and otherwise openMainScreen routes by role.
 * The static flags outlive single activity instances, and both screen paths call
 * wrapContentWithHeader only after their content is set.
 */
package com.velvotra.info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.admin.main;
import com.velvotra.info.general.forgot;
import com.velvotra.info.general.layout;
import com.velvotra.info.general.login;
import com.velvotra.info.general.pin_screen;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.general.themes_page;

import unnamed.CheckHelpers;
import unnamed.OnDone;
import unnamed.PairAction;
import unnamed.TargetAction;

public class Auth extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * Stays false until the first onCreate in this process has run its expiry checks, so a stored
     * expiry of 0 clears things only on a process's first launch.
     */
    private static boolean sessionStarted = false;

    /**
     * When true, onCreate skips the PIN screen; being static, it survives re-creation of this
     * activity.
     */
    private static boolean pinUnlockedThisRun = false;

    /**
     * Only "admin" opens admin.main; any other role, null included, opens pc.main. The flags clear
     * the task so back cannot return here.
     */
    public final void openMainScreen(String role) {
        pinUnlockedThisRun = true;
        Class<?> target = "admin".equals(role)
                ? main.class
                : com.velvotra.info.pc.main.class;
        Intent intent = new Intent(this, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    public final void unlockAndOpenMain(String role) {
        pinUnlockedThisRun = true;
        openMainScreen(role);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.content.SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
        long now = System.currentTimeMillis();

        // Missing key defaults to -1, which matches neither branch and so never expires. Stored 0
        // expires only before sessionStarted is set; stored 1000 with now 2000 expires.
        long authExpiresAt = prefs.getLong("auth_expires_at", -1);
        boolean authExpired = (authExpiresAt == 0 && !sessionStarted)
                || (authExpiresAt > 0 && now > authExpiresAt);
        if (authExpired) {
            // Empty login and pass make the credential check below fail, so an expired session
            // always lands on the auth screen.
            prefs.edit().putString("login", "").putString("pass", "").putString("role", "").remove("pin_unlocked_until").apply();
            getSharedPreferences("pc_prefs", MODE_PRIVATE).edit().remove("login").remove("pass").apply();
            pinUnlockedThisRun = false;
        }
        // Default here is 0, not -1, so a missing key counts as expired on a process's first
        // launch. -1 means unlocked with no limit, and a future time means unlocked until then. 0
        // after the first launch matches no branch and keeps the current flag.
        long pinExpiresAt = prefs.getLong("pin_unlocked_until", 0);
        boolean pinExpired = (pinExpiresAt == 0 && !sessionStarted) || (pinExpiresAt > 0 && now > pinExpiresAt);
        if (pinExpired) {
            pinUnlockedThisRun = false;
        } else if (pinExpiresAt == -1 || (pinExpiresAt > 0 && now <= pinExpiresAt)) {
            pinUnlockedThisRun = true;
        }
        // Set only after both checks, so both see first-launch state.
        sessionStarted = true;
        String savedLogin = prefs.getString("login", "");
        String savedPass = prefs.getString("pass", "");
        String savedRole = prefs.getString("role", "");
        // Credentials pass only with a non-empty login other than "1", a non-empty pass, and a
        // role of admin or user.
        if (savedLogin.isEmpty() || savedLogin.equals("1") || savedPass.isEmpty()
                || (!"admin".equals(savedRole) && !"user".equals(savedRole))) {
            // From the themes or forgot screen, back clears that flag and re-renders, so
            // showAuthScreen falls through to login. Otherwise the handler disables itself before
            // re-dispatching, so the same press is not caught again.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override public final void handleOnBackPressed() {
                    if (layout.isThemesScreen) {
                        layout.isThemesScreen = false;
                        login.showLoginScreen(Auth.this, layout.lastLoginSuccessCb);
                    } else if (layout.isForgotScreen) {
                        layout.isForgotScreen = false;
                        login.showLoginScreen(Auth.this, layout.lastLoginSuccessCb);
                    } else {
                        setEnabled(false);
                        Auth.this.getOnBackPressedDispatcher().onBackPressed();
                        return;
                    }
                    showAuthScreen();
                }
            });
            showAuthScreen();
            return;
        }

        SharedPreferences pref = getSharedPreferences("", MODE_PRIVATE);
        String loginSaved = pref.getString("login", "");
        String loginForPinCheck = loginSaved.isEmpty() ? pref.getString("pin_login", "") : loginSaved;
        boolean pinEnabled = pref.getBoolean("pin_enabled", false);
        boolean needPinScreen = pinEnabled && !loginForPinCheck.isEmpty();
        if (needPinScreen && !pinUnlockedThisRun) {
            PairAction cb = new PairAction(this, savedRole, (byte) 3);
            SharedPreferences p = getSharedPreferences("", MODE_PRIVATE);
            // Login and role fall back to pin_login and pin_role when empty; pass has no fallback.
            String userLogin = p.getString("login", "");
            if (userLogin.isEmpty()) {
                userLogin = p.getString("pin_login", "");
            }
            String userPass = p.getString("pass", "");
            String userRole = p.getString("role", "");
            if (userRole.isEmpty()) {
                userRole = pref.getString("pin_role", "");
            }
            pin_screen.showPinScreen(this, false, userLogin, userPass, userRole, cb);
            // Called after showPinScreen so the content root already has a child to wrap.
            wrapContentWithHeader();
            return;
        }
        openMainScreen(savedRole);
    }

    /**
     * Обернуть весь контент в layout с верхней навигационной панелью.
     */
    public final void wrapContentWithHeader() {
        // Does nothing without a child. Each call wraps whatever child 0 is now, so calling it
        // again without new content would nest a second header.
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View originalContent = content.getChildAt(0);
            // Removed first because a view can have only one parent; adding it to the wrapper
            // while still attached would throw.
            content.removeView(originalContent);

            boolean isDark = theme.isDarkTheme(this);

            LinearLayout wrapper = new LinearLayout(this);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            wrapper.setBackgroundColor(theme_palette.getMainColor(this));
            wrapper.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ));

            LinearLayout header = new LinearLayout(this);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setBackgroundColor(Color.parseColor(isDark ? "#1D1E24" : "#FFFFFF"));
            int padH = theme.dpToPx(this, 16);
            int padV = theme.dpToPx(this, 10);
            header.setPadding(padH, padV, padH, padV);
            header.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            ImageView logo = new ImageView(this);
            logo.setImageResource(R.drawable.logo_intercom_original);
            logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int logoSize = theme.dpToPx(this, 60);
            LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
            logoParams.rightMargin = theme.dpToPx(this, 12);
            logo.setLayoutParams(logoParams);
            header.addView(logo);

            TextView title = new TextView(this);
            title.setText("Связь Плюс");
            title.setTextColor(ContextCompat.getColor(this, R.color.neon));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTypeface(null, Typeface.BOLD);
            title.setSingleLine(true);
            // Zero width with weight 1 lets the title take the row space left after the 60dp logo
            // and its margin.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            title.setLayoutParams(titleParams);
            header.addView(title);

            wrapper.addView(header);

            View divider = new View(this);
            divider.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                theme.dpToPx(this, 1)
            ));
            divider.setBackgroundColor(Color.parseColor(isDark ? "#383B46" : "#CBD5E1"));
            wrapper.addView(divider);

            // Zero height with weight 1 makes the original content fill the height left below the
            // header and the divider.
            originalContent.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1
            ));
            wrapper.addView(originalContent);

            content.addView(wrapper);
        }
    }

    public final void showAuthScreen() {
        if (getWindow() != null) {
            getWindow().getDecorView().setBackgroundColor(theme_palette.getMainColor(this));
        }
        TargetAction loginSuccessCb = new TargetAction(this, (byte) 1);
        // Stored so the back handler can show login again with this same callback.
        layout.lastLoginSuccessCb = loginSuccessCb;
        // Flag precedence: the themes screen wins over forgot, and login is the fallback.
        if (layout.isThemesScreen) {
            themes_page.showThemePage(this, new OnDone(this, loginSuccessCb, (byte) 0));
        } else if (layout.isForgotScreen) {
            forgot.showForgotScreen(this, login.draftLogin, new CheckHelpers((byte) 15), new OnDone(this, loginSuccessCb, (byte) 1));
        } else {
            login.showLoginScreen(this, loginSuccessCb);
        }
        wrapContentWithHeader();
    }

}
