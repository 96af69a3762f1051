/*
 * Input mask of the passport's division code, "___-___": typing keeps the digits in the template's
 * slots (at most six), and MaskFocusListener checks the code when the field loses focus.
 */
package com.velvotra.info.abonent.passport;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.View;
import android.widget.EditText;

import unnamed.MaskFocusListener;

public class mask {

    public static final String TEMPLATE = "___-___";
    /** Positions of the digit slots in TEMPLATE. */
    public static final int[] DIGIT_SLOTS = {0, 1, 2, 4, 5, 6};

    public static String extractDigits(String s) {
        String d = s.replaceAll("\\D", "");
        return d.length() > DIGIT_SLOTS.length ? d.substring(0, DIGIT_SLOTS.length) : d;
    }

    /** "1234" gives "123-4__". */
    public static String applyTemplate(String digits) {
        char[] t = TEMPLATE.toCharArray();
        for (int i = 0; i < digits.length() && i < DIGIT_SLOTS.length; i++) t[DIGIT_SLOTS[i]] = digits.charAt(i);
        return new String(t);
    }

    public static void attach(EditText et, View.OnFocusChangeListener onFocus) {
        // The keyboard offers digits, while the key listener stays a text one: a number key listener is
        // also the text's input filter and would take the mask's own characters out of what it writes.
        et.setKeyListener(TextKeyListener.getInstance());
        et.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        String start = extractDigits(et.getText().toString());
        et.setText(start.isEmpty() ? "" : applyTemplate(start));
        et.setOnFocusChangeListener(new MaskFocusListener(et, onFocus, (byte) 1));
        et.addTextChangedListener(new TextWatcher() {
            boolean self;
            int cut = -1;
            // a deletion that took only the dash or underscores takes the digit before them too
            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
                cut = a == 0 && c > 0 && extractDigits(s.subSequence(st, st + c).toString()).isEmpty() ? st : -1;
            }
            public void onTextChanged(CharSequence s, int st, int b, int c) {}
            public void afterTextChanged(Editable s) {
                if (self) return;
                self = true;
                String d = extractDigits(s.toString()), head = cut < 0 ? "" : extractDigits(s.subSequence(0, cut).toString());
                if (!head.isEmpty()) d = head.substring(0, head.length() - 1) + extractDigits(s.subSequence(cut, s.length()).toString());
                String v = d.isEmpty() && !et.hasFocus() ? "" : applyTemplate(d);
                if (!v.equals(s.toString())) s.replace(0, s.length(), v);
                if (!v.isEmpty()) et.setSelection(d.length() < DIGIT_SLOTS.length ? DIGIT_SLOTS[d.length()] : v.length());
                self = false;
            }
        });
    }
}
