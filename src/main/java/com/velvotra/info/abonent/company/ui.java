/*
 * Builds the fields of the company section: each takes its start value from the record under its
 * key, registers itself in the holder's field map under that key and reports focus changes to the
 * save callback, as the subscriber form's own fields do.
 */
package com.velvotra.info.abonent.company;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.velvotra.info.abonent.detail;

import java.util.Map;

import org.json.JSONObject;

import unnamed.TargetAction;

public class ui {

    public static void addSectionHeader(detail a, LinearLayout parent, String text) {
        com.velvotra.info.abonent.form.ui.addSectionHeader(a, parent, text);
    }

    public static void addField(detail a, LinearLayout parent, Map<String, EditText> fields, JSONObject data,
                                String key, String label, int inputType, TargetAction save) {
        EditText et = com.velvotra.info.abonent.form.ui.addEditText(a, parent, label, data.optString(key), save);
        et.setInputType(inputType);
        fields.put(key, et);
    }

    public static void addFieldPair(detail a, LinearLayout parent, Map<String, EditText> fields, JSONObject data,
                                    String key1, String label1, int type1, String key2, String label2, int type2, TargetAction save) {
        LinearLayout row = new LinearLayout(a);
        row.setOrientation(LinearLayout.HORIZONTAL);
        fields.put(key1, com.velvotra.info.abonent.form.ui.addLabeledEditText(a, row, label1, data.optString(key1), type1, true, save));
        fields.put(key2, com.velvotra.info.abonent.form.ui.addLabeledEditText(a, row, label2, data.optString(key2), type2, false, save));
        parent.addView(row);
    }
}
