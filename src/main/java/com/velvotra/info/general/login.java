/*
 * Builds the login screen in code and makes it the activity's content. A scroll view holds a
 * vertical column whose weighted login box carries the login and password fields, the
 * remember-period choice, the action buttons and a hidden message line, with a themes button
 * underneath. The static draft fields keep what the user typed, so a rebuilt screen shows it
 * again, and every edit writes back to them. One click task is built from the fields, the message
 * view, the radio group and the login button. The login button and the password field's keyboard
 * action share that task, and the callback passed in is stored in layout and handed to every
 * action.
 */
package com.velvotra.info.general;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.CancelAutopayClickListener;
import unnamed.ActionClickListener3;
import unnamed.BackButtonListener;
import unnamed.ClickHandler;
import unnamed.EditorActionDispatcher;
import unnamed.LoginInputFilter;
import unnamed.RememberPinListener;
import unnamed.TargetAction;
import unnamed.UiUpdateTask;

public class login {

    /**
     * Drafts outlive the screen because they are static: each keystroke copies the field text
     * here, and the next showLoginScreen call puts it back into the fields. They start empty, so
     * the first screen shows blank fields.
     */
    public static String draftLogin = "";
    public static String draftPass = "";
    /**
     * Read when the screen is built to pick the password input type, the toggle label and the
     * starting value of the shared visibility flag; nothing in this method writes it.
     */
    public static boolean draftPassVisible;
    /**
     * Passed in as the checked radio position; login_rows turns any value outside 0 to 3 into 0.
     */
    public static int draftRememberPos;

    /**
     * Replaces the whole content view on every call, so all views and listeners are new each time;
     * only the static drafts and the values set on layout carry over.
     */
    public static void showLoginScreen(Activity activity, Runnable onAfterLoginDashboard) {
        layout.isForgotScreen = false;
        layout.isThemesScreen = false;
        layout.lastLoginSuccessCb = onAfterLoginDashboard;
        boolean dk = theme.isDarkTheme(activity);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setFillViewport(true);
        scrollView.setBackgroundColor(theme_palette.getMainColor(activity));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        root.setBackgroundColor(theme_palette.getMainColor(activity));
        // Top padding scales with screen height: 1% of a 2400 px tall display gives 24 px, while
        // the other sides use fixed dp.
        int topPadPx = Math.round(activity.getResources().getDisplayMetrics().heightPixels * 0.01f);
        root.setPadding(theme.dpToPx(activity, 14), topPadPx,
                theme.dpToPx(activity, 14), theme.dpToPx(activity, 16));
        int innerGap = theme.dpToPx(activity, 10);

        LinearLayout loginBox = new LinearLayout(activity);
        loginBox.setOrientation(LinearLayout.VERTICAL);
        loginBox.setGravity(Gravity.CENTER_HORIZONTAL);
        // Height 0 with weight 1 lets the box take all height left after the themes button; with
        // fillViewport on the scroll view, that button stays at the bottom when the form is short.
        loginBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1.0f));

        TextView messageView = new TextView(activity);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        messageView.setTypeface(null, Typeface.BOLD);
        messageView.setTextColor(Color.parseColor(dk ? "#F87171" : "#DC2626"));
        messageView.setGravity(Gravity.CENTER);
        // Starts GONE, so it takes no space until something shows it; its text color depends on
        // the dark-theme check.
        messageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams msgLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        msgLp.setMargins(innerGap, theme.dpToPx(activity, 12), innerGap, theme.dpToPx(activity, 4));
        messageView.setLayoutParams(msgLp);
        // One hideMsg instance is built around the message view, run on every edit of either field
        // and passed to each button action.
        TargetAction hideMsg = new TargetAction(messageView, (byte) 16);

        EditText contractInput = new EditText(activity);
        contractInput.setHint("Номер договора или логин");
        contractInput.setGravity(Gravity.CENTER);
        contractInput.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        contractInput.setSingleLine(true);
        contractInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        contractInput.setFilters(new InputFilter[]{new LoginInputFilter(activity)});
        // The draft is set before the watcher below is attached, so restoring it does not fire
        // onTextChanged or run hideMsg; the cursor is then moved to the end of the restored text.
        contractInput.setText(draftLogin);
        contractInput.setSelection(contractInput.getText().length());
        contractInput.setAutofillHints("username");
        contractInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {
                // Copies the whole text on each change, keeping draftLogin equal to what the field
                // shows.
                draftLogin = s.toString();
                hideMsg.run();
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        theme.styleEditText(activity, contractInput);
        LinearLayout.LayoutParams contractLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contractLp.setMargins(innerGap, innerGap, innerGap, innerGap);
        contractInput.setLayoutParams(contractLp);
        loginBox.addView(contractInput);

        // Поле пароля с кнопкой переключения видимости поверх него
        FrameLayout passwordContainer = new FrameLayout(activity);
        passwordContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A one-element array so the toggle's click handler and PasswordBox hold the same mutable
        // visibility flag; it starts from draftPassVisible.
        final boolean[] isVisible = new boolean[]{ draftPassVisible };

        EditText passwordInput = new EditText(activity);
        passwordInput.setHint("Пароль");
        passwordInput.setGravity(Gravity.CENTER);
        passwordInput.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        passwordInput.setSingleLine(true);
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.setFilters(new InputFilter[]{ new LoginInputFilter(activity) });
        // The input type follows the draft flag, so a rebuilt screen keeps the password shown or
        // hidden as it was.
        passwordInput.setInputType(draftPassVisible
                ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // As with the login field, the draft is restored before the watcher is added, so restoring
        // neither rewrites draftPass nor runs hideMsg.
        passwordInput.setText(draftPass);
        passwordInput.setSelection(passwordInput.getText().length());
        passwordInput.setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
        theme.styleEditText(activity, passwordInput);
        passwordInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Equal 44 dp padding on both sides keeps the centered text centered while leaving room on
        // the right for the toggle laid over the field.
        int passwordPad = theme.dpToPx(activity, 44);
        passwordInput.setPadding(passwordPad, passwordInput.getPaddingTop(), passwordPad, passwordInput.getPaddingBottom());
        passwordContainer.addView(passwordInput);

        TextView toggle = new TextView(activity);
        toggle.setText(draftPassVisible ? "\uD83D\uDE48" : "\uD83D\uDC41");
        toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        toggle.setGravity(Gravity.CENTER);
        int toggleSize = theme.dpToPx(activity, 42);
        FrameLayout.LayoutParams toggleLp = new FrameLayout.LayoutParams(
                toggleSize, toggleSize, Gravity.END | Gravity.CENTER_VERTICAL);
        toggleLp.rightMargin = theme.dpToPx(activity, 4);
        toggle.setLayoutParams(toggleLp);
        // The handler gets the shared flag, the field and the toggle itself; the toggle's starting
        // label was picked from draftPassVisible above.
        toggle.setOnClickListener(new ClickHandler(isVisible, passwordInput, toggle, (byte) 5));
        // Added after the input, so the FrameLayout draws the toggle above the field, at its right
        // end.
        passwordContainer.addView(toggle);

        // Only groups the container, the field and the shared flag; edit is the same
        // passwordInput, and this group is what the login task receives.
        login_ui.PasswordBox passwordBox = new login_ui.PasswordBox(passwordContainer, passwordInput, isVisible);
        passwordBox.edit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {
                draftPass = s.toString();
                hideMsg.run();
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        LinearLayout.LayoutParams pwdLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pwdLp.setMargins(innerGap, innerGap, innerGap, innerGap);
        passwordBox.container.setLayoutParams(pwdLp);
        loginBox.addView(passwordBox.container);

        // Adds the remember choice to loginBox below the password field and returns the group so a
        // listener can be attached here.
        RadioGroup rememberGroup = login_rows.createRememberRadioGroup(
                activity, loginBox, draftRememberPos, innerGap);
        rememberGroup.setOnCheckedChangeListener(new RememberPinListener((byte) 0));

        Button loginButton = new Button(activity);
        loginButton.setText("\uD83D\uDD11Войти");
        theme.styleButton(activity, loginButton);
        // A single task built from everything a login attempt reads or updates: both fields, the
        // message view, the remember group, the login button and the callback.
        UiUpdateTask onLoginClick = new UiUpdateTask(hideMsg, contractInput, passwordBox, messageView,
                rememberGroup, activity, loginButton, onAfterLoginDashboard);
        loginButton.setOnClickListener(new BackButtonListener(onLoginClick, (byte) 6));
        // The password field's Done action feeds the same task as the login button, so both submit
        // through one path.
        passwordBox.edit.setOnEditorActionListener(new EditorActionDispatcher(onLoginClick, (byte) 2));

        Button pinButton = new Button(activity);
        pinButton.setText("\uD83D\uDD22Вход по PIN");
        theme.styleButton(activity, pinButton);
        pinButton.setOnClickListener(new CancelAutopayClickListener(hideMsg, contractInput, messageView,
                activity, onAfterLoginDashboard, (byte) 4));

        Button resetButton = new Button(activity);
        resetButton.setText("\uD83D\uDD14Забыли пароль?");
        theme.styleButton(activity, resetButton);
        resetButton.setOnClickListener(new ActionClickListener3(hideMsg, contractInput,
                activity, onAfterLoginDashboard, (byte) 3));
        // Login and reset share one centered row; the PIN button, though created earlier, is added
        // after that row because position follows the order of addView calls.
        login_rows.addButtonRow(activity, loginBox, loginButton, resetButton, innerGap);

        LinearLayout.LayoutParams pinLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        pinLp.topMargin = theme.dpToPx(activity, 6);
        pinButton.setLayoutParams(pinLp);
        loginBox.addView(pinButton);

        // Added last in the box, so any message appears under all buttons.
        loginBox.addView(messageView);
        root.addView(loginBox);

        // The themes button goes straight into root rather than loginBox, so it sits below the
        // weighted box.
        Button themesButton = new Button(activity);
        themesButton.setText("\uD83C\uDFA8Темы");
        theme.styleButton(activity, themesButton);
        LinearLayout.LayoutParams themeLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        themeLp.topMargin = theme.dpToPx(activity, 16);
        themesButton.setLayoutParams(themeLp);
        themesButton.setOnClickListener(new ClickHandler(hideMsg, activity, onAfterLoginDashboard, (byte) 4));
        root.addView(themesButton);

        scrollView.addView(root);
        activity.setContentView(scrollView);
        layout.applyWindowInsets(scrollView);
    }
}
