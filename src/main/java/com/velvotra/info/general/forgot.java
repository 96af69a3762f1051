/*
 * Builds the forgot-password screen in code and makes it the activity's content: a contract number
 * field, a button that sends the reminder request (FormActionTask mode 0, whose reply ResponseHandler
 * kind 3 shows in the status line and, when the server lists phones, as a picker for an SMS), and a
 * back button that hands the typed number to onLoginSet and returns through onBack.
 */
package com.velvotra.info.general;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.ClickHandler;
import unnamed.FormActionTask;
import unnamed.LoginInputFilter;
import unnamed.OnDone;

public class forgot {

    /** Получает номер договора, введённый на экране. */
    public interface OnLoginSet {
        void onLogin(String login);
    }

    public static void showForgotScreen(Activity activity, String login, OnLoginSet onLoginSet, OnDone onBack) {
        layout.isForgotScreen = true;
        ScrollView scroll = new ScrollView(activity);
        scroll.setFillViewport(true);
        scroll.setBackgroundColor(theme_palette.getMainColor(activity));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = theme.dpToPx(activity, 16);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(activity);
        title.setText("Восстановление пароля");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextColor(theme_palette.getTextMainColor(activity));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        EditText contractField = new EditText(activity);
        contractField.setHint("Номер договора");
        contractField.setGravity(Gravity.CENTER);
        contractField.setSingleLine(true);
        contractField.setFilters(new InputFilter[]{new LoginInputFilter(activity)});
        contractField.setText(login);
        theme.styleEditText(activity, contractField);
        root.addView(contractField);

        Button submit = new Button(activity);
        submit.setText("Напомнить пароль");
        theme.styleButton(activity, submit);
        submit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(submit);

        // строка статуса и место для выбора телефона, пока ответа нет — скрыты
        TextView status = new TextView(activity);
        status.setGravity(Gravity.CENTER);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        status.setPadding(0, pad / 2, 0, pad / 2);
        status.setVisibility(View.GONE);
        root.addView(status);
        LinearLayout result = new LinearLayout(activity);
        result.setOrientation(LinearLayout.VERTICAL);
        result.setVisibility(View.GONE);
        root.addView(result);

        FormActionTask remind = new FormActionTask(activity, contractField, submit, status, result, onLoginSet, onBack, (byte) 0);
        submit.setOnClickListener(v -> remind.run());

        Button back = new Button(activity);
        back.setText("← Назад");
        theme.styleButton(activity, back);
        LinearLayout.LayoutParams backLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        backLp.topMargin = pad;
        back.setLayoutParams(backLp);
        back.setOnClickListener(new ClickHandler(contractField, onLoginSet, onBack, (byte) 2));
        root.addView(back);

        scroll.addView(root);
        activity.setContentView(scroll);
        layout.applyWindowInsets(scroll);
    }
}
