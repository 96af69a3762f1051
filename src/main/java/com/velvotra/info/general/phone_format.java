/*
 * Converts phone input between three forms: bare local digits, the fixed display mask "+7 (___)
 * ___-__-__", and a plus-prefixed string of up to 15 digits for numbers not starting with +7.
 * toLocalDigits decides which form a raw value belongs to. formatTemplate and setCursorForDigit
 * both use DIGIT_SLOTS to place digits and the cursor inside the mask.
 */
package com.velvotra.info.general;

import android.widget.EditText;

public class phone_format {

    // формат отображения: номер всегда в формате
    //   +7 (___) ___-__-__
    // на месте «_» подставляются цифры, которые ввёл пользователь
    // слева направо. Справа остаются символы-заполнители
    public static final String TEMPLATE = "+7 (___) ___-__-__";

    // позиции (индексы символов в TEMPLATE) для 10 локальных цифр
    public static final int[] DIGIT_SLOTS = {4, 5, 6, 9, 10, 11, 13, 14, 16, 17};

    // по строке локальных цифр вернуть маску с подставленными цифрами
    public static String formatTemplate(String localDigits) {
        char[] arr = TEMPLATE.toCharArray();
        // Digits beyond ten are ignored and missing ones stay "_", e.g. "91234" gives "+7 (912)
        // 34_-__-__"; localDigits must not be null.
        int n = Math.min(localDigits.length(), DIGIT_SLOTS.length);
        for (int i = 0; i < n; i++) arr[DIGIT_SLOTS[i]] = localDigits.charAt(i);
        return new String(arr);
    }

    // E.164: «+» и не более 15 цифр, без пробелов/скобок
    public static String toE164(String number) {
        // Every non-digit, the leading plus included, is stripped and one plus is put back, e.g.
        // "+44 (20) 12" gives "+442012", and input with no digits gives just "+".
        String d = number.replaceAll("\\D+", "");
        if (d.length() > 15) {
            d = d.substring(0, 15);
        }
        return "+" + d;
    }

    // извлечь локальные цифры: русский номер, до 10 цифр (без 7/8)
    public static String toLocalDigits(String v) {
        if (v == null) return "";
        String vt = v.trim();
        // Empty input, the untouched mask and a lone plus all mean no digits.
        if (vt.isEmpty() || TEMPLATE.equals(vt) || "+".equals(vt)) return "";
        if (isForeignNumber(vt)) {
            // For a foreign number the result keeps its plus and may hold up to 15 digits, unlike
            // the local case.
            return toE164(vt);
        }
        boolean hadSeven = vt.startsWith("+7");
        // After "+7" only digits are kept, so "+7 (912) 345-67-89" yields "9123456789"; the
        // 11-digit rule below is skipped here.
        if (hadSeven) vt = vt.substring(2);
        else if (vt.startsWith("+")) vt = vt.substring(1);
        String r = vt.replaceAll("\\D+", "");
        if (!hadSeven) {
            // 11 цифр начиная с 7/8 => убрать ведущую 7/8
            if (r.length() == 11 && (r.startsWith("7") || r.startsWith("8"))) {
                // e.g. "89123456789" drops its leading 8 and becomes "9123456789".
                r = r.substring(1);
            }
            // одна только ведущая цифра 7/8
            else if (r.length() == 1 && (r.startsWith("7") || r.startsWith("8"))) {
                r = "";
            }
        }
        // Longer input is cut to its first ten digits.
        if (r.length() > 10) r = r.substring(0, 10);
        return r;
    }

    public static boolean isForeignNumber(String v) {
        if (v == null) return false;
        String t = v.trim();
        // A plus followed by anything but 7 is foreign, e.g. "+49"; "+" alone is not foreign.
        return t.startsWith("+") && t.length() >= 2 && t.charAt(1) != '7';
    }

    // поставить курсор в позицию для digitIdx локальных цифр
    public static void setCursorForDigit(EditText et, int digitIdx) {
        int pos;
        // Index 0 puts the cursor on slot 4, index 3 on slot 9, and ten or more at the end (18).
        if (digitIdx <= 0) pos = DIGIT_SLOTS[0];
        else if (digitIdx >= DIGIT_SLOTS.length) pos = TEMPLATE.length();
        else pos = DIGIT_SLOTS[digitIdx];
        // Nothing moves when pos lies past the current text, e.g. in an empty field.
        if (pos <= et.getText().length()) et.setSelection(pos);
    }
}
