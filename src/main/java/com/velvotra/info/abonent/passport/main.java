/*
 * Fills a passport section from a subscriber record: the three name fields, sex, the document
 * type and the passport fields. Dates come as YYYY-MM-DD and are shown as DD.MM.YYYY.
 */
package com.velvotra.info.abonent.passport;

import android.widget.EditText;

import org.json.JSONObject;

public class main {
    public static int INITIAL_STATE;

    final passport.Holder h;
    final EditText[] names;

    public main(passport.Holder h, EditText[] names) {
        this.h = h;
        this.names = names;
    }

    public void showUser(JSONObject user) {
        names[0].setText(user.optString("fio1"));
        names[1].setText(user.optString("fio2"));
        names[2].setText(user.optString("fio3"));
        String sex = user.optString("sex", "0");
        h.rbMale.setChecked("1".equals(sex));
        h.rbFemale.setChecked("2".equals(sex));
        int doc = h.docIds.indexOf(user.optString("doc_id"));
        if (doc >= 0) h.spDoc.setSelection(doc, false);
        h.etBirth.setText(date(user.optString("passport_date_birth")));
        h.etSeries.setText(user.optString("passport_series"));
        h.etNumber.setText(user.optString("passport_number"));
        h.etDateGive.setText(date(user.optString("passport_date_give")));
        String code = mask.extractDigits(user.optString("passport_code"));
        h.etCode.setText(code.isEmpty() ? "" : mask.applyTemplate(code));
        h.etWhoGive.setText(user.optString("passport_who_give"));
        h.etPlaceBirth.setText(user.optString("passport_place_birth"));
        h.etRegAddr.setText(user.optString("registration_address"));
    }

    static String date(String d) {
        if (d.startsWith("0000-00-00")) return "";
        return d.matches("^\\d{4}-\\d{2}-\\d{2}.*") ? d.substring(8, 10) + "." + d.substring(5, 7) + "." + d.substring(0, 4) : d;
    }
}
