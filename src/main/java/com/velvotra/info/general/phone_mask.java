/*
 * Turns an EditText into a phone field where local numbers are always redrawn into
 * phone_format.TEMPLATE, with the cursor placed by digit count. Input starting with a plus and a
 * code other than 7 switches to a plain plus-and-digits form instead. beforeTextChanged records
 * how many local digits existed and where in the digit sequence the edit starts. afterTextChanged
 * uses those values to tell a deleted digit from a deleted separator, then rebuilds the whole
 * text. The self flag keeps the watcher from reacting to its own replacements.
 */
package com.velvotra.info.general;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import unnamed.EditTextUtils;
import unnamed.PhoneFocusListener;

public class phone_mask {

    // маска введения телефона для поля телефона
    public static void setupPhoneMask(final EditText et) {
        et.setInputType(InputType.TYPE_CLASS_PHONE);
        // в пустом поле показываем бледную «подсказку» положения цифр
        et.setHint(phone_format.TEMPLATE);
        // Caps raw length at 35 characters; the mask is 18 and a foreign number at most 16.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});

        // если при открытии экрана в поле уже лежит старый номер вида +<цифры или код страны>,
        // приводим его к фиксированной маске
        Editable initial = et.getText();
        // Existing text is reformatted before the watcher is attached, so these setText calls
        // don't pass through it.
        if (initial != null) {
            String existing = EditTextUtils.getText(et);
            if (!existing.isEmpty()) {
                if (phone_format.isForeignNumber(existing)) {
                    String e164 = phone_format.toE164(existing);
                    et.setText(e164);
                    et.setSelection(et.getText().length());
                } else {
                    String digits = phone_format.toLocalDigits(existing);
                    // e.g. stored "89123456789" becomes "+7 (912) 345-67-89" with the cursor at
                    // the end; text with no local digits leaves the field empty.
                    et.setText(digits.isEmpty() ? "" : phone_format.formatTemplate(digits));
                    phone_format.setCursorForDigit(et, digits.length());
                }
            }
        }

        et.setOnFocusChangeListener(new PhoneFocusListener(et, (byte) 4));

        et.addTextChangedListener(new TextWatcher() {
            // Replacing s re-enters these callbacks, so while this is true the nested calls return
            // at once.
            private boolean self = false;
            private boolean isDeleting = false;
            private int digitsBefore = 0;
            private int digitPosBeforeCursor = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (self) return;
                // A deletion replaces more characters than it inserts, e.g. backspace has count 1
                // and after 0.
                isDeleting = count > after;
                String current = s.toString();
                digitsBefore = phone_format.toLocalDigits(current).length();
                // позиция в потоке цифр, где вводится символ, или где стоит удаляемый символ
                int end = start + count;
                int pos = 0;
                if (current != null && end > 0) {
                    int limit = Math.min(end, current.length());
                    // Counting starts after "+7" so the country-code 7 is not a local digit, e.g.
                    // deleting the "4" at index 10 of "+7 (912) 34_-__-__" gives end 11 and pos 5.
                    int i = current.startsWith("+7") ? 2 : 0;
                    for (; i < limit; i++) {
                        if (Character.isDigit(current.charAt(i))) pos++;
                    }
                }
                digitPosBeforeCursor = pos;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (self) return;
                self = true;

                String v = s.toString();
                // «+» не в начале строки: дальше разбираем текст начиная с него,
                // без символов маски
                int plusIdx = v.indexOf('+', 1);
                // A plus typed after the start, e.g. on the first slot of an empty mask giving "+7
                // (+___) ___-__-__", starts a new number: everything before it is dropped, and the
                // mask's _, ), - and spaces are removed, leaving "+".
                if (plusIdx > 0) {
                    String cleaned = v.substring(plusIdx)
                            .replace("_", "")
                            .replace(")", "")
                            .replace("-", "")
                            .replace(" ", "");
                    if (phone_format.isForeignNumber(cleaned)) {
                        String e164 = phone_format.toE164(cleaned);
                        s.replace(0, s.length(), e164);
                        et.setSelection(e164.length());
                        // self is reset before every early return; otherwise every later edit
                        // would be ignored.
                        self = false;
                        return;
                    }
                    if ("+".equals(cleaned)) {
                        s.replace(0, s.length(), "+");
                        et.setSelection(1);
                        self = false;
                        return;
                    }
                    v = cleaned;
                }

                // одиночный «+» (в том числе рядом с пустой маской) — оставляем только «+»
                String body = v.replace(phone_format.TEMPLATE, "").trim();
                // Catches a bare plus typed into an empty field, and a plus left beside an
                // untouched mask.
                if ("+".equals(v.trim()) || "+".equals(body)) {
                    s.replace(0, s.length(), "+");
                    et.setSelection(1);
                    self = false;
                    return;
                }

                if (phone_format.isForeignNumber(v)) {
                    String e164 = phone_format.toE164(v);
                    // Rewriting only when the text differs avoids a needless replace and cursor
                    // jump.
                    if (!e164.equals(v)) {
                        s.replace(0, s.length(), e164);
                        et.setSelection(e164.length());
                    }
                    self = false;
                    return;
                }

                String digits = phone_format.toLocalDigits(v);
                int cursorDigit;

                if (isDeleting) {
                    // A deleted digit shows as a lower count, e.g. removing "4" from "+7 (912)
                    // 34_-__-__" (pos 5) leaves four digits and the cursor on digit 4, where the
                    // "4" was.
                    if (digits.length() < digitsBefore || digits.isEmpty()) {
                        // цифра уже удалена — только сдвигаем курсор
                        cursorDigit = Math.max(0, digitPosBeforeCursor - 1);
                    } else {
                        // стёрт разделитель — удаляем цифру перед курсором
                        int del = Math.max(0, Math.min(digitPosBeforeCursor - 1, digits.length() - 1));
                        // e.g. backspace over ")" in "+7 (912) 3__-__-__": pos was 3 and the count
                        // stays 4, so del is 2, the "2" goes, and the result is "913" with the
                        // cursor on slot 6.
                        digits = digits.substring(0, del) + digits.substring(del + 1);
                        cursorDigit = del;
                    }
                } else {
                    // первая введённая 7 или 8 — код страны, он уже есть в маске
                    if (digitsBefore == 0 && digits.length() == 1 && ("8".equals(digits) || "7".equals(digits))) {
                        // e.g. typing "8" into the empty mask gives "+7 (8___) ___-__-__", whose
                        // only local digit is "8"; it is dropped and the mask stays empty.
                        digits = "";
                        cursorDigit = 0;
                    } else {
                        // курсор сдвигается на число вставленных цифр
                        int inserted = Math.max(0, digits.length() - digitsBefore);
                        // e.g. pasting two digits at digit position 3 moves the cursor to digit 5;
                        // when the ten-digit cut removes the new input, inserted is 0 and the
                        // cursor stays put.
                        cursorDigit = digitPosBeforeCursor + inserted;
                    }
                }

                if (digits.isEmpty()) {
                    // в фокусе показываем пустую маску, без фокуса поле очищается
                    String cleaned = et.hasFocus() ? phone_format.TEMPLATE : "";
                    if (!cleaned.equals(v)) s.replace(0, s.length(), cleaned);
                    // With focus, the cursor goes to the first digit slot, since an empty mask has
                    // no typed digit to follow.
                    if (et.hasFocus()) et.setSelection(phone_format.DIGIT_SLOTS[0]);
                } else {
                    String formatted = phone_format.formatTemplate(digits);
                    if (!formatted.equals(v)) s.replace(0, s.length(), formatted);
                    // Capping at the digit count keeps the cursor from landing past the last typed
                    // digit.
                    phone_format.setCursorForDigit(et, Math.min(cursorDigit, digits.length()));
                }

                // Cleared last, so the next user edit is processed.
                self = false;
            }
        });
    }
}
