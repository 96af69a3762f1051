/*
 * Builds the passport tab of a subscriber card: the full name, sex, document type, the passport
 * fields with the date and division-code masks, and the registration address. Every change
 * schedules a save of the section (save.SaveActions); a field left with an invalid date or code
 * keeps it from being sent.
 */
package com.velvotra.info.abonent.passport;

import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.form.ui;
import com.velvotra.info.general.date_mask;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.general.theme_switch;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FormActionTask;
import unnamed.MaskFocusListener;
import unnamed.RadioCheckListener;

public class form {

    public static void buildForm(detail a, LinearLayout box, JSONObject card, JSONObject user, String ip) {
        passport.Holder h = new passport.Holder();
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable[] pending = new Runnable[1];
        EditText[] names = new EditText[3];
        Runnable[] trigger = new Runnable[1];
        View.OnFocusChangeListener onBlur = (v, has) -> { if (!has) trigger[0].run(); };

        ui.addSectionHeader(a, box, "Паспорт");
        String[] nameHints = {"Фамилия", "Имя", "Отчество"};
        for (int i = 0; i < 3; i++) names[i] = field(a, box, nameHints[i], InputType.TYPE_CLASS_TEXT, onBlur);

        RadioGroup sex = new RadioGroup(a);
        sex.setOrientation(LinearLayout.HORIZONTAL);
        h.rbMale = new RadioButton(a);
        h.rbMale.setText("Муж.   ");
        h.rbFemale = new RadioButton(a);
        h.rbFemale.setText("Жен.");
        for (RadioButton rb : new RadioButton[]{h.rbMale, h.rbFemale}) {
            rb.setTextColor(theme_palette.getTextMainColor(a));
            sex.addView(rb);
        }
        box.addView(sex);

        h.spDoc = new Spinner(a);
        ArrayList<String> docNames = new ArrayList<>();
        JSONArray docs = card.optJSONArray("docs");
        for (int i = 0; docs != null && i < docs.length(); i++) {
            JSONObject d = docs.optJSONObject(i);
            if (d == null) continue;
            h.docIds.add(d.optString("id"));
            docNames.add(d.optString("name"));
        }
        h.spDoc.setAdapter(theme_switch.createThemedAdapter(a, docNames));
        box.addView(h.spDoc);

        h.etBirth = field(a, box, "Дата рождения (дд.мм.гггг)", InputType.TYPE_CLASS_NUMBER, null);
        LinearLayout row = new LinearLayout(a);
        row.setOrientation(LinearLayout.HORIZONTAL);
        h.etSeries = field(a, row, "Серия", InputType.TYPE_CLASS_NUMBER, onBlur);
        h.etNumber = field(a, row, "Номер", InputType.TYPE_CLASS_NUMBER, onBlur);
        box.addView(row);
        h.etDateGive = field(a, box, "Дата выдачи (дд.мм.гггг)", InputType.TYPE_CLASS_NUMBER, null);
        h.etCode = field(a, box, "Код подразделения", InputType.TYPE_CLASS_NUMBER, null);
        h.etWhoGive = field(a, box, "Кем выдан", InputType.TYPE_CLASS_TEXT, onBlur);
        h.etPlaceBirth = field(a, box, "Место рождения", InputType.TYPE_CLASS_TEXT, onBlur);
        h.etRegAddr = field(a, box, "Адрес регистрации", InputType.TYPE_CLASS_TEXT, onBlur);

        new main(h, names).showUser(user);
        for (EditText et : new EditText[]{h.etBirth, h.etDateGive}) {
            CharSequence hint = et.getHint();
            date_mask.attachDateMask(et);
            et.setHint(hint);
            et.setOnFocusChangeListener(new MaskFocusListener(et, onBlur, (byte) 0));
        }
        mask.attach(h.etCode, onBlur);

        Runnable saveTask = new FormActionTask(pending, handler, user, ip, h, names, a, (byte) 2);
        save.SaveActions actions = new save.SaveActions(handler, pending, saveTask, h.etBirth, h.etDateGive, h.etCode);
        trigger[0] = actions.trigger;
        sex.setOnCheckedChangeListener(new RadioCheckListener(actions, (byte) 0));
        h.spDoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            boolean first = true;
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                if (first) first = false;
                else actions.trigger.run();
            }
            public void onNothingSelected(AdapterView<?> p) {}
        });
    }

    static EditText field(detail a, LinearLayout parent, String hint, int type, View.OnFocusChangeListener onBlur) {
        EditText et = new EditText(a);
        et.setHint(hint);
        et.setInputType(type);
        et.setSingleLine(true);
        et.setTextColor(theme_palette.getTextMainColor(a));
        et.setHintTextColor(theme_palette.getTextMutedColor(a));
        ui.styleEditText(a, et);
        if (parent.getOrientation() == LinearLayout.HORIZONTAL)
            et.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (onBlur != null) et.setOnFocusChangeListener(onBlur);
        parent.addView(et);
        return et;
    }
}
