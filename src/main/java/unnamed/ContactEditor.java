/*
 * A Runnable with two modes, chosen by which constructor built it. Kind 0 forwards a stored
 * request to api.postRequest. Kind 1 rebuilds a dialog's contact list for phone numbers or e-mail
 * addresses from a JSON object. The rebuilt list has an input and add button at the top, one card
 * per contact showing its state, and a back button at the bottom. The fields are untyped slots
 * shared by both modes and cast back in run, so each must hold the type its constructor put there.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.phone_mask;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.pc.api;
import com.velvotra.info.pc.main;
import com.velvotra.info.pc.tabs;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContactEditor implements Runnable {
    /**
     * 0 for the request constructor and 1 for the list constructor; run dispatches on this value.
     */
    public final byte kind;
    /**
     * Slot meanings depend on kind. In kind 0 they hold the strings, map and callback for
     * postRequest. In kind 1 they hold the activity, layout, contact JSON, background task and
     * dialog.
     */
    public final Object owner;
    public final Object extra;
    public final Object payload;
    public final Object container;
    public final Object target;
    /**
     * Selects phones over e-mails in both modes; in kind 0 it is passed as postRequest's first
     * argument.
     */
    public final boolean isPhone;

    /**
     * Request mode; the arguments are stored in the order postRequest takes them.
     */
    public ContactEditor(boolean isPhone, String target, String container, String payload, HashMap extra, api.JsonCb owner) {
        this.kind = (byte) 0;
        this.isPhone = isPhone;
        this.target = target;
        this.container = container;
        this.payload = payload;
        this.extra = extra;
        this.owner = owner;
    }

    /**
     * List mode; payload is read for a "mobiles" or "emails" array, depending on isPhone.
     */
    public ContactEditor(main target, LinearLayout container, JSONObject payload, boolean isPhone, BackgroundTask extra, Dialog owner) {
        this.kind = (byte) 1;
        this.target = target;
        this.container = container;
        this.payload = payload;
        this.isPhone = isPhone;
        this.extra = extra;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        Object owner = this.owner;
        Object extra = this.extra;
        Object payload = this.payload;
        Object container = this.container;
        Object target = this.target;
        // kind 0 forwards an API call, otherwise the phone/e-mail list is rebuilt
        switch (kind) {
            case 0:
                api.postRequest(this.isPhone, (String) target, (String) container, (String) payload, (HashMap) extra, (api.JsonCb) owner);
                return;
            // Every kind other than 0 takes this list-building path.
            default:
                main activity = (main) target;
                LinearLayout linearLayout = (LinearLayout) container;
                JSONObject jSONObject = (JSONObject) payload;
                BackgroundTask backgroundTask = (BackgroundTask) extra;
                Dialog dialog = (Dialog) owner;
                DialogAction dialogAction = new DialogAction(dialog, (byte) 12);
                // Clearing first means a repeated run replaces the list instead of appending a
                // second copy.
                linearLayout.removeAllViews();
                EditText editText = new EditText(activity);
                boolean isPhone = this.isPhone;
                editText.setHint(isPhone ? "+7 (999) 999-99-99" : "Новый e-mail адрес");
                editText.setInputType(isPhone ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                editText.setSingleLine(true);
                theme.styleEditText(activity, editText);
                if (isPhone) {
                    phone_mask.setupPhoneMask(editText);
                }
                linearLayout.addView(editText);
                Button button = new Button(activity);
                button.setText(isPhone ? "Добавить номер" : "Добавить E-mail");
                theme.styleButton(activity, button);
                button.setOnClickListener(new AddContactListener(editText, isPhone, activity, backgroundTask));
                linearLayout.addView(button);
                // The array key follows isPhone. A missing or empty array shows the empty-list
                // message instead of any cards.
                JSONArray optJSONArray = jSONObject.optJSONArray(isPhone ? "mobiles" : "emails");
                if (optJSONArray == null || optJSONArray.length() == 0) {
                    tabs.addLabel(activity, linearLayout, "Список пуст.");
                } else {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                        // Entries that are not objects are skipped instead of failing the whole
                        // list.
                        if (optJSONObject == null) {
                            continue;
                        }
                        String contactId = optJSONObject.optString("id");
                        // Phone labels get a "+7" prefix before the stored text; for example, text
                        // 9991234567 shows as +79991234567.
                        String label = (isPhone ? "+7" : "") + optJSONObject.optString("text");
                        // A flag counts as set only when its value is exactly 1; missing keys
                        // default to 0.
                        boolean confirmed = optJSONObject.optInt("confirmed", 0) == 1;
                        boolean isMain = optJSONObject.optInt("is_main", 0) == 1;
                        LinearLayout linearLayout2 = new LinearLayout(activity);
                        linearLayout2.setOrientation(LinearLayout.VERTICAL);
                        int padding = theme.dpToPx(activity, 12);
                        linearLayout2.setPadding(padding, padding, padding, padding);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(theme_palette.getCardColor(activity));
                        // The main contact gets a 2 dp accent border. Other contacts get a 1 dp
                        // grey border whose shade follows the dark or light theme.
                        gradientDrawable.setStroke(theme.dpToPx(activity, isMain ? 2 : 1), isMain ? ContextCompat.getColor(activity, R.color.neon) : Color.parseColor(theme.isDarkTheme(activity) ? "#3B3E4B" : "#CBD5E1"));
                        gradientDrawable.setCornerRadius(theme.dpToPx(activity, 8));
                        linearLayout2.setBackground(gradientDrawable);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = theme.dpToPx(activity, 8);
                        linearLayout2.setLayoutParams(layoutParams);
                        TextView textView = new TextView(activity);
                        // The main marker takes precedence in the suffix, so a main contact never
                        // shows its confirmation state.
                        textView.setText(label + (isMain ? "  ★ Основной" : confirmed ? "  (Подтверждён)" : "  (Не подтверждён)"));
                        textView.setTextColor(isMain ? ContextCompat.getColor(activity, R.color.neon) : theme_palette.getTextMainColor(activity));
                        // 15 sp follows the user's font size setting.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        if (isMain) {
                            textView.setTypeface(null, Typeface.BOLD);
                        }
                        linearLayout2.addView(textView);
                        // Confirmed contacts get a set-main button unless they are already main;
                        // unconfirmed contacts get the code row instead. The two controls
                        // therefore never appear on the same card.
                        if (confirmed) {
                            if (!isMain) {
                                Button button2 = new Button(activity);
                                button2.setText("Установить основным");
                                theme.styleBottomButton(activity, button2);
                                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) button2.getLayoutParams();
                                layoutParams2.topMargin = theme.dpToPx(activity, 8);
                                layoutParams2.bottomMargin = 0;
                                button2.setLayoutParams(layoutParams2);
                                // The final byte picks which action the shared listener class
                                // runs: 0 here, and 1 for the ✕ button below.
                                button2.setOnClickListener(new ContactsActionListener(activity, isPhone, contactId, backgroundTask, (byte) 0));
                                linearLayout2.addView(button2);
                            }
                        } else {
                            // A horizontal row holding the code field, the OK button and the ✕
                            // button, centred vertically.
                            LinearLayout linearLayout3 = new LinearLayout(activity);
                            linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
                            linearLayout3.setPadding(0, theme.dpToPx(activity, 8), 0, 0);
                            EditText editText2 = new EditText(activity);
                            editText2.setHint("Код подтверждения");
                            editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
                            editText2.setSingleLine(true);
                            theme.styleEditText(activity, editText2);
                            // Zero width with weight 1 lets the code field take whatever space the
                            // two buttons leave.
                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                            layoutParams3.rightMargin = theme.dpToPx(activity, 8);
                            editText2.setLayoutParams(layoutParams3);
                            linearLayout3.addView(editText2);
                            Button button3 = new Button(activity);
                            button3.setText("OK");
                            theme.styleButton(activity, button3);
                            button3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            // The listener receives the field itself rather than its text, so the
                            // code typed by click time is available to it.
                            button3.setOnClickListener(new CodeConfirmListener(activity, isPhone, contactId, editText2, backgroundTask));
                            linearLayout3.addView(button3);
                            Button button4 = new Button(activity);
                            button4.setText("✕");
                            theme.styleButton(activity, button4);
                            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams4.leftMargin = theme.dpToPx(activity, 6);
                            button4.setLayoutParams(layoutParams4);
                            button4.setOnClickListener(new ContactsActionListener(activity, isPhone, contactId, backgroundTask, (byte) 1));
                            linearLayout3.addView(button4);
                            linearLayout2.addView(linearLayout3);
                        }
                        linearLayout.addView(linearLayout2);
                    }
                }
                // The back button is added after all cards, so it always sits at the bottom of the
                // list.
                Button button5 = new Button(activity);
                button5.setText("🔙 Назад");
                theme.styleBottomButton(activity, button5);
                LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) button5.getLayoutParams();
                layoutParams5.topMargin = theme.dpToPx(activity, 14);
                button5.setLayoutParams(layoutParams5);
                // Wired to the DialogAction built on the dialog at the start of this branch.
                button5.setOnClickListener(new BackButtonListener(dialogAction, (byte) 2));
                linearLayout.addView(button5);
                return;
        }
    }
}
