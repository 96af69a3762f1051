/*
 * Factory helpers that build themed form widgets and add them to a parent LinearLayout. The field
 * helpers add a section header first and then the widget. They set text colours from theme_palette
 * and an underline tint from styleEditText. They wire a listener that forwards to a TargetAction with
 * a byte tag fixed per helper: 2 for checkboxes, 1 for row fields and 3 for full-width fields.
 */
package com.velvotra.info.abonent.form;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import unnamed.CheckChangeListener;
import unnamed.FocusChangeListener;
import unnamed.TargetAction;

public class ui {

    // ── ЧЕКБОКС ──────────────────────────────────────────────────────────

    public static CheckBox addCheckBox(detail p, LinearLayout parent, String label, boolean checked, final TargetAction onChange) {
        CheckBox cb = new CheckBox(p);
        cb.setText(label);
        cb.setTextColor(theme_palette.getTextMainColor(p));
        cb.setChecked(checked);
        // The listener is attached after setChecked, so the initial state does not fire onChange.
        cb.setOnCheckedChangeListener(new CheckChangeListener(onChange, (byte) 2));
        parent.addView(cb);
        return cb;
    }

    // ── ПОЛЕ ВВОДА В РЯДУ ────────────────────────────────────────────────

    public static EditText addLabeledEditText(detail p, LinearLayout parent, String label, String value, int inputType, boolean marginRight, final TargetAction onChange) {
        LinearLayout row = new LinearLayout(p);
        row.setOrientation(LinearLayout.VERTICAL);
        // A width of 0 with weight 1 lets several rows in a horizontal parent share its width
        // equally.
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        // This margin is 8 raw pixels, not dp, unlike the header's top padding.
        if (marginRight) rp.rightMargin = 8;
        row.setLayoutParams(rp);
        // The header goes inside the row, above the field, so the label and the field share the
        // row's width.
        addSectionHeader(p, row, label);
        EditText et = new EditText(p);
        et.setSingleLine(true);
        // inputType is passed straight to setInputType, which selects the keyboard and text handling for
        // the field.
        et.setInputType(inputType);
        et.setText(value);
        et.setTextColor(theme_palette.getTextMainColor(p));
        et.setHintTextColor(theme_palette.getTextMutedColor(p));
        styleEditText(p, et);
        // Changes are reported on focus change rather than on each keystroke, with tag 1.
        et.setOnFocusChangeListener(new FocusChangeListener(onChange, (byte) 1));
        row.addView(et);
        parent.addView(row);
        return et;
    }

    // ── ПОЛЕ ВВОДА ──────────────────────────────────────────────────────

    public static EditText addEditText(detail p, LinearLayout parent, String label, String value, final TargetAction onChange) {
        // Here the header is added straight to parent, so the header and the field are siblings at
        // full width.
        addSectionHeader(p, parent, label);
        EditText et = new EditText(p);
        et.setText(value);
        et.setTextColor(theme_palette.getTextMainColor(p));
        et.setHintTextColor(theme_palette.getTextMutedColor(p));
        styleEditText(p, et);
        // The full-width variant uses tag 3 and, unlike the row variant, is not limited to a
        // single line.
        et.setOnFocusChangeListener(new FocusChangeListener(onChange, (byte) 3));
        parent.addView(et);
        return et;
    }

    // ── СТИЛИЗАЦИЯ ПОЛЕЙ ВВОДА ──────────────────────────────────────────

    public static void styleEditText(Context c, EditText et) {
        boolean dk = theme.isDarkTheme(c);
        int inactive = Color.parseColor(dk ? "#6B7280" : "#9CA3AF");
        int active   = ContextCompat.getColor(c, R.color.neon);
        // The state list is matched in order and the first match wins. Focused gives neon and
        // everything else gives grey. The empty state set matches any state, so it must stay last.
        int[][] states = {new int[]{android.R.attr.state_focused}, new int[]{}};
        int[] colors   = {active, inactive};
        ViewCompat.setBackgroundTintList(et, new ColorStateList(states, colors));
    }

    // ── ЗАГОЛОВОК РАЗДЕЛА ────────────────────────────────────────────────

    public static void addSectionHeader(Context c, LinearLayout parent, String text) {
        // Trailing colons are stripped, so "Name::" becomes "Name", while colons elsewhere in the
        // text are kept.
        String clean = text.replaceAll(":+$", "");
        TextView tv = new TextView(c);
        tv.setText(clean);
        tv.setTextColor(ContextCompat.getColor(c, R.color.neon));
        // The top padding is 10dp converted to pixels, and the bottom padding is 4 raw pixels.
        int pTV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, c.getResources().getDisplayMetrics());
        int pB  = 4;
        tv.setPadding(0, pTV, 0, pB);
        parent.addView(tv);
    }
}
