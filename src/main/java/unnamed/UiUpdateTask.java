/*
 * Runnable with three behaviors selected by kind, each set by its own constructor, which packs its
 * arguments into shared Object fields that run casts back. Kind 0 styles an abonent detail screen
 * with a colored id/ip line, themed text fields and a contract status label. Kind 1 validates the
 * login form, works out a session expiry from the radio choice and starts LoginTask on a new
 * thread. Kind 2 reloads payments from the positions of two spinners.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.admin.main;
import com.velvotra.info.admin.payments.payments_graph;
import com.velvotra.info.admin.payments.payments_loader;
import com.velvotra.info.general.login_cooldown;
import com.velvotra.info.general.login_ui;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import java.util.ArrayList;

import org.json.JSONArray;

public final  class UiUpdateTask implements Runnable {
    /**
     * 0, 1 or 2, fixed by the constructor used; run treats any value other than 0 and 1 like 2.
     */
    public final byte kind;
    public final TextView messageView;
    /**
     * What each slot holds depends on kind; the constructors show which argument lands in which
     * field.
     */
    public final Object owner;
    public final Object data;
    public final Object extra;
    public final KeyEvent.Callback host;
    public final Object control;
    public final Object input;
    public final Object container;

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                Spinner firstSpinner = (Spinner)this.owner;
                ArrayList values = (ArrayList)this.data;
                Spinner secondSpinner = (Spinner)this.extra;
                main mainActivity = (main)this.host;
                payments_graph[] graphs = (payments_graph[])this.control;
                JSONArray[] arrays = (JSONArray[])this.input;
                LinearLayout linearLayout = (LinearLayout)this.container;
                // The first spinner's position is passed 1-based, e.g. the third item gives 3,
                // while the second spinner's position indexes values, which must hold Integers;
                // only graphs[0] is passed, alongside the whole arrays.
                payments_loader.loadPayments(mainActivity, firstSpinner.getSelectedItemPosition() + 1, (Integer)values.get(secondSpinner.getSelectedItemPosition()), graphs[0], arrays, this.messageView, linearLayout);
                return;
            }
            case 0: {
                detail activity = (detail)this.owner;
                String id = (String)this.data;
                String ip = (String)this.extra;
                TextView labelView = (TextView)this.host;
                EditText editText = (EditText)this.input;
                LinearLayout linearLayout = (LinearLayout)this.container;
                TextView statusView = (TextView)this.control;
                // Builds "id.cabinet_users <id>   ip.cabinet_users <ip>" with labels in the main
                // text color and values in the neon color; each span covers exactly the text
                // appended just before it.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                int idLabelStart = spannableStringBuilder.length();
                spannableStringBuilder.append("id.cabinet_users ");
                spannableStringBuilder.setSpan(new ForegroundColorSpan(theme_palette.getTextMainColor(activity)), idLabelStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int idStart = spannableStringBuilder.length();
                spannableStringBuilder.append(id);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.neon)), idStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int ipLabelStart = spannableStringBuilder.length();
                spannableStringBuilder.append("   ip.cabinet_users ");
                spannableStringBuilder.setSpan(new ForegroundColorSpan(theme_palette.getTextMainColor(activity)), ipLabelStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int ipStart = spannableStringBuilder.length();
                spannableStringBuilder.append(ip);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.neon)), ipStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.messageView.setText(spannableStringBuilder);
                labelView.setTextColor(theme_palette.getTextMutedColor(activity));
                editText.setHintTextColor(theme_palette.getTextMutedColor(activity));
                editText.setTextColor(theme_palette.getTextMainColor(activity));
                com.velvotra.info.abonent.form.ui.styleEditText(activity, editText);
                boolean dark = theme.isDarkTheme(activity);
                // 1 while the date field is empty, i.e. the contract is still active
                int empty = com.velvotra.info.abonent.contract.ui.normalizeDate(editText.getText().toString()).isEmpty() ? 1 : 0;
                // Typeface style is the inverse flag: 0 (normal) while the contract is active, 1
                // (bold) once a date is set.
                int typefaceStyle = empty ^ 1;
                linearLayout.setBackground(null);
                linearLayout.setPadding(0, theme.dpToPx(activity, 4), 0, theme.dpToPx(activity, 8));
                // Status text and color follow the same flag: a terminated contract is tagged
                // keep_text_color and painted red, a lighter red in dark theme, while an active
                // one clears the tag and uses the main text color.
                statusView.setText(empty == 0 ? "\u26d4 Расторгнут" : "\u2705 Действующий");
                statusView.setTypeface(null, typefaceStyle);
                if (empty == 0) {
                    statusView.setTag("keep_text_color");
                    int color = dark ? Color.parseColor("#F87171") : Color.parseColor("#DC2626");
                    statusView.setTextColor(color);
                } else {
                    statusView.setTag(null);
                    statusView.setTextColor(theme_palette.getTextMainColor(activity));
                }
                // Re-applies the main color and gives the field the same typeface style as the
                // status label.
                editText.setTextColor(theme_palette.getTextMainColor(activity));
                editText.setTypeface(null, typefaceStyle);
                return;
            }
            case 1:
        }
        TargetAction callback = (TargetAction)this.owner;
        EditText editText = (EditText)this.input;
        login_ui.PasswordBox passwordBox = (login_ui.PasswordBox)this.data;
        RadioGroup radioGroup = (RadioGroup)this.extra;
        Activity activity = (Activity)this.host;
        Button button = (Button)this.control;
        Runnable runnable = (Runnable)this.container;
        // The callback runs before validation, so it fires even when the form is rejected.
        callback.run();
        String login = editText.getText().toString().trim();
        String password = EditTextUtils.getText(passwordBox.edit);
        // The login is trimmed but the password is read as is; the first empty field gets the
        // message and focus, and nothing is sent.
        if (login.isEmpty()) {
            this.messageView.setText("Введите номер договора или логин");
            this.messageView.setVisibility(View.VISIBLE);
            editText.requestFocus();
            return;
        }
        if (password.isEmpty()) {
            this.messageView.setText("Введите пароль");
            this.messageView.setVisibility(View.VISIBLE);
            passwordBox.edit.requestFocus();
            return;
        }
        int checkedId = radioGroup.getCheckedRadioButtonId();
        // No selection (-1) or an id outside 0 to 3 maps to option 0, which gives -1 below.
        int option = checkedId >= 0 && checkedId <= 3 ? checkedId : 0;
        long now = System.currentTimeMillis();
        // 1: one year, 2: thirty days, 3: no expiry, otherwise -1
        long expiresAt = option == 1 ? now + 31536000000L : (option == 2 ? now + 2592000000L : (option == 3 ? 0L : -1L));
        // Cancels any running lock countdown and disables the button so the form cannot start a
        // second request while LoginTask runs.
        login_cooldown.cancelLockTimer();
        button.setEnabled(false);
        button.setText("Вход...");
        this.messageView.setText("");
        this.messageView.setVisibility(View.GONE);
        // The handler is bound to the main looper so LoginTask's result is posted back to the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The network call runs on a plain new thread; the runnable field becomes LoginTask's
        // onDone.
        new Thread((Runnable)new LoginTask(login, password, handler, button, activity, expiresAt, runnable, this.messageView)).start();
    }

    /**
     * Kind 0: textView is the id/ip line, labelView goes into host and statusView into control.
     */
    public UiUpdateTask(detail activity, String id, String ip, TextView textView, TextView labelView, EditText editText, LinearLayout linearLayout, TextView statusView) {
        this.kind = 0;
        this.owner = activity;
        this.data = id;
        this.extra = ip;
        this.messageView = textView;
        this.host = labelView;
        this.input = editText;
        this.container = linearLayout;
        this.control = statusView;
    }

    /**
     * Kind 1: textView is the message line, later shared with LoginTask for errors.
     */
    public UiUpdateTask(TargetAction callback, EditText editText, login_ui.PasswordBox passwordBox, TextView textView, RadioGroup radioGroup, Activity activity, Button button, Runnable runnable) {
        this.kind = 1;
        this.owner = callback;
        this.input = editText;
        this.data = passwordBox;
        this.messageView = textView;
        this.extra = radioGroup;
        this.host = activity;
        this.control = button;
        this.container = runnable;
    }

    /**
     * Kind 2: textView and linearLayout are handed straight to the payments loader.
     */
    public UiUpdateTask(Spinner firstSpinner, ArrayList values, Spinner secondSpinner, main mainActivity, payments_graph[] graphs, JSONArray[] arrays, TextView textView, LinearLayout linearLayout) {
        this.kind = 2;
        this.owner = firstSpinner;
        this.data = values;
        this.extra = secondSpinner;
        this.host = mainActivity;
        this.control = graphs;
        this.input = arrays;
        this.messageView = textView;
        this.container = linearLayout;
    }
}
