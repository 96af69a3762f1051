/*
 * Fields of the contract: normalizeDate shows a stored date as DD.MM.YYYY (an empty or all-zero
 * date gives "", the contract is in force), and sendTermination saves one field of the card's
 * contract, the reply's termination date going to the OnSavedCb.
 */
package com.velvotra.info.abonent.contract;

import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;

import java.util.HashMap;

import unnamed.MultiCallback;

public class ui {

    public interface OnSavedCb { void onSaved(String date); }

    public static String normalizeDate(String d) {
        d = d.trim();
        if (d.isEmpty() || d.startsWith("0000-00-00") || d.startsWith("00.00.0000")) return "";
        return d.matches("^\\d{4}-\\d{2}-\\d{2}.*") ? d.substring(8, 10) + "." + d.substring(5, 7) + "." + d.substring(0, 4) : d;
    }

    public static void sendTermination(detail a, String field, String value, OnSavedCb onSaved) {
        HashMap<String, String> p = new HashMap<>();
        p.put("action", "contract");
        p.put("ip", a.getIntent().getStringExtra("ip"));
        p.put("field", field);
        p.put("value", value);
        api.request(a, p, new MultiCallback(a, onSaved, value, (byte) 12));
    }
}
