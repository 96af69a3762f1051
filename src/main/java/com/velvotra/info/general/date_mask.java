/*
 * Date field mask "__.__.____": digits typed into the field fill the slots left to right, and
 * maskDate turns the field's text into the value sent to the server ("" when no digit was typed).
 * The focus listener (MaskFocusListener kind 0) shows the empty mask and checks the date on leave.
 */
package com.velvotra.info.general;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.widget.EditText;

import unnamed.MaskFocusListener;

public class date_mask {

    public static final String TEMPLATE = "__.__.____";
    // позиции цифр в TEMPLATE
    public static final int[] DIGIT_SLOTS = {0, 1, 3, 4, 6, 7, 8, 9};

    public static String extractDigits(String text) {
        String d = text == null ? "" : text.replaceAll("\\D+", "");
        return d.length() > DIGIT_SLOTS.length ? d.substring(0, DIGIT_SLOTS.length) : d;
    }

    public static String formatDigits(String digits) {
        char[] arr = TEMPLATE.toCharArray();
        for (int i = 0; i < Math.min(digits.length(), DIGIT_SLOTS.length); i++) arr[DIGIT_SLOTS[i]] = digits.charAt(i);
        return new String(arr);
    }

    public static String maskDate(String text) {
        String digits = extractDigits(text);
        return digits.isEmpty() ? "" : formatDigits(digits);
    }

    public static void attachDateMask(final EditText et) {
        // The keyboard offers digits, while the key listener stays a text one: a number key listener is
        // also the text's input filter and would take the mask's own characters out of what it writes.
        et.setKeyListener(TextKeyListener.getInstance());
        et.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        et.setHint(TEMPLATE);
        String initial = et.getText().toString();
        if (!extractDigits(initial).isEmpty()) et.setText(formatDigits(extractDigits(initial)));
        // the field's own listener (a save on leave) still runs after the check
        et.setOnFocusChangeListener(new MaskFocusListener(et, et.getOnFocusChangeListener(), (byte) 0));
        et.addTextChangedListener(new TextWatcher() {
            private boolean self;
            private int cut = -1;
            // a deletion that took only the mask's dots or underscores takes the digit before them too
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {
                cut = c == 0 && b > 0 && extractDigits(s.subSequence(a, a + b).toString()).isEmpty() ? a : -1;
            }
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void afterTextChanged(Editable s) {
                if (self) return;
                String digits = extractDigits(s.toString()), head = cut < 0 ? "" : extractDigits(s.subSequence(0, cut).toString());
                if (!head.isEmpty()) digits = head.substring(0, head.length() - 1) + extractDigits(s.subSequence(cut, s.length()).toString());
                // пустое поле без фокуса остаётся пустым
                String formatted = digits.isEmpty() && !et.hasFocus() ? "" : formatDigits(digits);
                if (formatted.equals(s.toString())) return;
                self = true;
                s.replace(0, s.length(), formatted);
                int pos = digits.length() < DIGIT_SLOTS.length ? DIGIT_SLOTS[digits.length()] : TEMPLATE.length();
                if (pos <= s.length()) et.setSelection(pos);
                self = false;
            }
        });
    }
}
