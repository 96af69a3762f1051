/*
 * Builds the PIN screen in code and makes it the activity's content, in one of two modes: isSetup
 * for choosing a new four-digit PIN, or entry for checking one. Per-screen values live in
 * one-element arrays and views wrapped in a PinState. Every keypad button's ClickDispatcher shares
 * that PinState, so all presses work on the same pinCode, confirmPin and loginInProgress. Entry
 * mode also adds a remember group and stores its reference for those handlers.
 * showSavedLoginPinScreen opens setup mode with the login, password and role stored in
 * preferences.
 */
package com.velvotra.info.general;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.AddContactListener;
import unnamed.ClickDispatcher;
import unnamed.PinState;
import unnamed.RememberPinListener;
import unnamed.StringFormat;

public class pin_screen {

    // выбранная позиция группы «Запомнить» на экране ввода PIN
    public static int draftPinRememberPos;


    // ======================================================================
    // ЭКРАН СОЗДАНИЯ / ВВОДА PIN-КОДА
    // ======================================================================
    public static void showPinScreen(final Activity activity, boolean isSetup,
            String login, String password, String savedRole, final Runnable passOnLogin) {

        // Stops any countdown from an earlier screen, whose callbacks would otherwise keep writing
        // to a status view that this content replaces.
        pin_api.cancelLockTimer();

        boolean isDark = theme.isDarkTheme(activity);
        SharedPreferences prefs = activity.getSharedPreferences("", Activity.MODE_PRIVATE);

        // One-element arrays let the handlers built below read and change these values after this
        // method returns.
        final String[] pinCode = {""};
        final String[] confirmPin = {""};
        final boolean[] loginInProgress = {false};

        // --- Root layout ---
        ScrollView rootScroll = new ScrollView(activity);
        // The content stretches to the screen height when shorter and scrolls when taller.
        rootScroll.setFillViewport(true);
        rootScroll.setBackgroundColor(theme_palette.getMainColor(activity));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(theme.dpToPx(activity, 20), theme.dpToPx(activity, 24), theme.dpToPx(activity, 20), theme.dpToPx(activity, 20));

        // --- Заголовок ---
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(isSetup ? "Придумайте PIN-код (4 цифры)" : "Введите PIN-код");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setTextColor(theme_palette.getTextMainColor(activity));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        TextView tvSubtitle = new TextView(activity);
        tvSubtitle.setText(StringFormat.concat(isSetup ? "Для быстрого входа в аккаунт " : "Аккаунт: ", login));
        tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvSubtitle.setTextColor(theme_palette.getTextMutedColor(activity));
        tvSubtitle.setGravity(Gravity.CENTER);
        tvSubtitle.setPadding(0, theme.dpToPx(activity, 4), 0, theme.dpToPx(activity, 16));
        root.addView(tvSubtitle);

        // --- Точки PIN ---
        LinearLayout dotsRow = new LinearLayout(activity);
        dotsRow.setOrientation(LinearLayout.HORIZONTAL);
        dotsRow.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams dotsLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dotsLp.bottomMargin = theme.dpToPx(activity, 12);
        dotsRow.setLayoutParams(dotsLp);

        // Exactly four dot views, matching the four that pin_keypad.updatePinDots redraws.
        final View[] dots = new View[4];
        int dotSize = theme.dpToPx(activity, 16);
        for (int i = 0; i < 4; i++) {
            View dot = new View(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.setMargins(theme.dpToPx(activity, 8), 0, theme.dpToPx(activity, 8), 0);
            dot.setLayoutParams(lp);
            dots[i] = dot;
            dotsRow.addView(dot);
        }
        root.addView(dotsRow);
        // Starts with all dots hollow, since nothing has been entered yet.
        pin_keypad.updatePinDots(activity, dots, 0);

        // --- Текст подсказки / ошибки под точками ---
        final TextView tvStatus = new TextView(activity);
        tvStatus.setText(" ");
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvStatus.setTextColor(Color.parseColor(isDark ? "#F87171" : "#DC2626"));
        tvStatus.setGravity(Gravity.CENTER);
        tvStatus.setPadding(0, 0, 0, theme.dpToPx(activity, 14));
        root.addView(tvStatus);

        // Вынесено в общее поле до создания режима ввода (обработчики нажатия
        // ссылаются на группу, создание — только в режиме проверки).
        final RadioGroup[] rememberGroupRef = new RadioGroup[1];

        // Состояние ввода, которым пользуются обработчики нажатия клавиш
        final PinState s = new PinState(
            loginInProgress, pinCode, activity, dots, confirmPin, isSetup, tvTitle, tvStatus,
            login, password, savedRole, passOnLogin, rememberGroupRef);

        // --- Цифровая клавиатура ---
        boolean keypadDark = theme.isDarkTheme(activity);
        // The keypad is a fixed 270 dp column of four rows.
        LinearLayout keypad = new LinearLayout(activity);
        keypad.setOrientation(LinearLayout.VERTICAL);
        keypad.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams kpLp = new LinearLayout.LayoutParams(
                theme.dpToPx(activity, 270), ViewGroup.LayoutParams.WRAP_CONTENT);
        kpLp.bottomMargin = theme.dpToPx(activity, 16);
        keypad.setLayoutParams(kpLp);

        // Последовательность расположения клавиш: 1 2 3 / 4 5 6 / 7 8 9 / Сброс 0 ⌫
        String[][] keys = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"Сброс", "0", "⌫"}
        };

        for (String[] row : keys) {
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLp.bottomMargin = theme.dpToPx(activity, 10);
            rowLayout.setLayoutParams(rowLp);

            for (final String key : row) {
                Button btn = new Button(activity);
                btn.setText(key);
                btn.setAllCaps(false);
                // Only single-digit labels count as digits; "Сброс" and "⌫" get the smaller,
                // normal-weight text.
                boolean isDigit = key.length() == 1 && Character.isDigit(key.charAt(0));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, isDigit ? 22 : 13);
                btn.setTypeface(null, isDigit ? Typeface.BOLD : Typeface.NORMAL);
                btn.setTextColor(theme_palette.getTextMainColor(activity));

                // Стиль кнопки: карточка с границей
                GradientDrawable keyDrawable = new GradientDrawable();
                keyDrawable.setColor(theme_palette.getCardColor(activity));
                keyDrawable.setStroke(theme.dpToPx(activity, 1), Color.parseColor(keypadDark ? "#3B3E4B" : "#CBD5E1"));
                keyDrawable.setCornerRadius(theme.dpToPx(activity, 12));
                btn.setBackground(keyDrawable);

                // Zero width with weight 1 makes the three keys in a row split its width equally.
                LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(
                        0, theme.dpToPx(activity, 56), 1f);
                btnLp.setMargins(theme.dpToPx(activity, 5), 0, theme.dpToPx(activity, 5), 0);
                btn.setLayoutParams(btnLp);
                // All twelve listeners share s, so a press on any key sees the same entry
                // progress.
                btn.setOnClickListener(new ClickDispatcher(s, key, (byte) 5));
                rowLayout.addView(btn);
            }
            keypad.addView(rowLayout);
        }
        root.addView(keypad);

        // --- Группа «Запомнить» (между клавиатурой и кнопкой) ---
        // В режиме создания PIN не показывается.
        if (!isSetup) {
            int rememberPadPx = theme.dpToPx(activity, 10);
            // The group starts at draftPinRememberPos; root is handed to the helper, and the
            // returned group is not added to root here.
            RadioGroup rememberGroup = login_rows.createRememberRadioGroup(activity, root, draftPinRememberPos, rememberPadPx);
            // сохранить ссылку для обработчиков нажатия
            rememberGroupRef[0] = rememberGroup;
            rememberGroup.setOnCheckedChangeListener(new RememberPinListener((byte) 1));
        }

        // --- Кнопка «Пропустить» / «Войти по логину и паролю» ---
        Button btnSkip = new Button(activity);
        // The label depends on isSetup, and the same flag goes to the listener along with
        // passOnLogin, the activity and prefs.
        btnSkip.setText(isSetup ? "Пропустить" : "Войти по логину и паролю");
        theme.styleButton(activity, btnSkip);
        LinearLayout.LayoutParams btnSkipLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnSkipLp.topMargin = theme.dpToPx(activity, 8);
        btnSkip.setLayoutParams(btnSkipLp);
        btnSkip.setOnClickListener(new AddContactListener(isSetup, passOnLogin, activity, prefs));
        root.addView(btnSkip);

        // The tree is attached only after every child is added, and it replaces whatever the
        // activity showed before.
        rootScroll.addView(root);
        activity.setContentView(rootScroll);
        layout.applyWindowInsets(rootScroll);
    }


    // ======================================================================
    // ЭКРАН СОЗДАНИЯ PIN ДЛЯ СОХРАНЁННОГО ЛОГИНА
    public static void showSavedLoginPinScreen(final Activity activity, final Runnable passOnLogin) {
        SharedPreferences prefs = activity.getSharedPreferences("", Activity.MODE_PRIVATE);
        // Missing entries become empty strings, and no check is made before the screen opens.
        String savedLogin = prefs.getString("login", "");
        String savedPass = prefs.getString("pass", "");
        String savedRole = prefs.getString("role", "");
        // Always setup mode, so the remember group is not shown and rememberGroupRef[0] stays
        // null.
        showPinScreen(activity, true,
                savedLogin,
                savedPass,
                savedRole,
                passOnLogin);
    }
}
