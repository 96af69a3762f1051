/*
 * Handles clicks for an account screen, choosing the action by mode. Mode 0 builds a form for
 * creating a monthly autopay and shows it in an AlertDialog; mode 1 and every other value open the
 * contacts dialog with a true or false flag. The form's fields, the shared date holder and the
 * checkbox go to AutopayConfirmListener, which reads their state when the confirm button is
 * pressed. Defaults come from the optional "user" object in the JSON, and each one falls back to a
 * fixed value when that object or the key is missing.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.pc.contacts;
import com.velvotra.info.pc.main;
import com.velvotra.info.pc.tabs;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public final class AutopayDialogClickListener implements View.OnClickListener {
    /**
     * Selects the click action. Only 0 and 1 have their own branch.
     */
    public final byte mode;
    public final main activity;
    public final JSONObject json;
    public final NavigationHost account;
    
    public AutopayDialogClickListener(main activity, JSONObject json, NavigationHost account, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.json = json;
        this.account = account;
    }
    
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // May be null. Every use below checks it and falls back to a default.
                JSONObject user = json.optJSONObject("user");
                
                // The form sits inside a ScrollView so that it stays reachable on short screens or
                // when the keyboard is open.
                ScrollView scroll = new ScrollView(activity);
                LinearLayout containerLayout = new LinearLayout(activity);
                containerLayout.setOrientation(LinearLayout.VERTICAL);
                int pad = theme.dpToPx(activity, 16);
                containerLayout.setPadding(pad, pad, pad, pad);
                scroll.addView(containerLayout);
                
                TextView tv = new TextView(activity);
                tv.setText("После создания необходимо произвести первый платёж в ручном режиме (нажать «Активировать»).");
                tv.setTextColor(theme_palette.getTextMutedColor(activity));
                tv.setPadding(0, 0, 0, theme.dpToPx(activity, 10));
                containerLayout.addView(tv);
                
                tabs.addLabel(activity, containerLayout, "Сумма ежемесячного платежа (₽):");
                EditText totalField = new EditText(activity);
                totalField.setInputType(InputType.TYPE_CLASS_NUMBER);
                totalField.setSingleLine(true);
                int defTotal = 550;
                // A missing key, or a value of zero or less, gives 550. For example, total_now = 0
                // shows "550" and total_now = 700 shows "700".
                int total = (user != null) ? user.optInt("total_now", defTotal) : defTotal;
                totalField.setText(String.valueOf(total > 0 ? total : defTotal));
                theme.styleEditText(activity, totalField);
                containerLayout.addView(totalField);
                
                // Default debit day is the day before the tariff refresh day, kept within 1..28
                int refresh_tarif = (user != null) ? user.optInt("refresh_tarif", 0) : 0;
                // Worked values: refresh_tarif 15 gives 14; 0 or 1 gives 1; 31 gives 30, which is
                // clamped down to 28.
                int monthStart = Math.max(1, Math.min(28, (refresh_tarif > 1) ? refresh_tarif - 1 : 1));
                tabs.addLabel(activity, containerLayout, "Число месяца для списания (1–28):");
                EditText dayEt = new EditText(activity);
                dayEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                dayEt.setSingleLine(true);
                dayEt.setText(String.valueOf(monthStart));
                theme.styleEditText(activity, dayEt);
                containerLayout.addView(dayEt);
                
                tabs.addLabel(activity, containerLayout, "Дата окончания автоплатежа:");
                // End date defaults to three years from now; yymmdd keeps it as yyyy-MM-dd for the confirm listener
                String[] yymmdd = new String[1];
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, 3);
                // Calendar months start at zero, hence the +1. The date is stored as yyyy-MM-dd
                // but shown to the user as dd.MM.yyyy.
                yymmdd[0] = String.format(Locale.US, "%04d-%02d-%02d",
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                EditText tvDate = new EditText(activity);
                tvDate.setText(String.format(Locale.US, "%02d.%02d.%04d",
                        calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));
                tvDate.setGravity(Gravity.CENTER);
                // The field cannot take focus and has no input type, so no keyboard opens. The
                // date changes only through the click listener, which receives the same calendar
                // and holder.
                tvDate.setFocusable(false);
                tvDate.setClickable(true);
                tvDate.setInputType(InputType.TYPE_NULL);
                theme.styleEditText(activity, tvDate);
                tvDate.setOnClickListener(new ActionClickListener3(activity, yymmdd, tvDate, calendar, (byte) 1));
                containerLayout.addView(tvDate);
                
                CheckBox agreeBox = new CheckBox(activity);
                agreeBox.setText("Согласен с ежемесячными списаниями");
                agreeBox.setTextColor(theme_palette.getTextMainColor(activity));
                containerLayout.addView(agreeBox);
                
                // Zero also covers a missing user or key. Only in that case is the recommendation
                // box added, asking the user to switch to a calendar-month tariff.
                if (refresh_tarif == 0) {
                    String phones = user != null
                            ? user.optString("phones_support", "+7(0000)000001 +70000000002 +7(0000)000003")
                            : "+7(0000)000001 +70000000002 +7(0000)000003";
                    TextView infoTextView = new TextView(activity);
                    infoTextView.setText("Рекомендация: для синхронизации даты автоплатежа и даты активации тарифа рекомендуем сменить тип тарифа на календарный месяц, позвонив по тел. " + phones);
                    infoTextView.setTextColor(theme_palette.getTextMainColor(activity));
                    infoTextView.setLinkTextColor(ContextCompat.getColor(activity, R.color.neon));
                    infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    // Turns the phone numbers in the text into tappable links, which use the neon
                    // link color.
                    Linkify.addLinks(infoTextView, Linkify.PHONE_NUMBERS);
                    GradientDrawable bg = new GradientDrawable();
                    bg.setColor(theme_palette.getCardColor(activity));
                    bg.setStroke(theme.dpToPx(activity, 1), ContextCompat.getColor(activity, R.color.neon));
                    bg.setCornerRadius(theme.dpToPx(activity, 8));
                    infoTextView.setBackground(bg);
                    int infoPad = theme.dpToPx(activity, 10);
                    infoTextView.setPadding(infoPad, infoPad, infoPad, infoPad);
                    LinearLayout.LayoutParams rec_group = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    rec_group.topMargin = theme.dpToPx(activity, 10);
                    infoTextView.setLayoutParams(rec_group);
                    containerLayout.addView(infoTextView);
                }
                
                AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("Новый автоплатёж")
                    .setView(scroll)
                    .setPositiveButton("Создать автоплатёж", new AutopayConfirmListener(totalField, dayEt, yymmdd, agreeBox, activity, account))
                    .setNegativeButton("Отмена", null)
                    .create();
                dialog.show();
                break;
            }
            case 1: contacts.showContactsDialog(activity, json, true, account); break;
            default: contacts.showContactsDialog(activity, json, false, account); break;
        }
    }
}
