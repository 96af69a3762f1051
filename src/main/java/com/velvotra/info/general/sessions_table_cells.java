/*
 * Creates the weighted single-line cells used by the sessions table and styles traffic values.
 * createTrafficCell takes the value from a session object and passes it through colorizeUnits,
 * which spans each unit letter, before createCell wraps the result in a TextView.
 */
package com.velvotra.info.general;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Помощники для ячеек и раскраски единиц трафика в таблице сессий {@link sessions_table}.
 */
public class sessions_table_cells {
    // Значения вида "24.01g": число + единица (k/m/g/t/p), за которой пробел или конец строки.
    private static final Pattern UNIT_PAT = Pattern.compile("(\\d+(?:\\.\\d+)?)([kmgtp])(?=\\s|$)");

    /** Создаёт одну однострочную ячейку строки таблицы с заданным весом. */
    public static TextView createCell(AppCompatActivity ctx, CharSequence text, float weight, int gravity, int textColor, boolean bold, float sizeSp) {
        TextView tv = new TextView(ctx); tv.setText(text); tv.setGravity(gravity); tv.setTextColor(textColor); tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp); tv.setSingleLine(true);
        if(bold) tv.setTypeface(null, Typeface.BOLD);
        tv.setPadding(theme.dpToPx(ctx, 2), 0, theme.dpToPx(ctx, 2), 0);
        // A width of 0 with a weight makes the LinearLayout split the row by weight, so cells
        // built with the same WEIGHTS line up with the header.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    /** Выделяет единицы в строке трафика своим цветом, жирным и уменьшенным шрифтом. */
    public static CharSequence colorizeUnits(String text, boolean dark) {
        // Null or empty input gives an empty string, so a missing value shows as a blank cell.
        if (text == null || text.isEmpty()) return "";
        SpannableString out = new SpannableString(text);
        // The lookahead needs whitespace or the end of the text after the letter. "24.01g 3m"
        // matches both units, while "5mb" and "5G" match nothing and stay plain.
        Matcher m = UNIT_PAT.matcher(text);
        while (m.find()) {
            // Spans cover only the unit letter in group 2, not the number. k, m, g and t each have
            // a color for each theme; p falls through to the last branch.
            int s = m.start(2), e = m.end(2); char u = text.charAt(s);
            int c = u == 'k' ? Color.parseColor(dark ? "#60A5FA" : "#1D4ED8") : u == 'm' ? Color.parseColor(dark ? "#4ADE80" : "#15803D")
                  : u == 'g' ? Color.parseColor(dark ? "#F87171" : "#DC2626") : u == 't' ? Color.parseColor(dark ? "#FACC15" : "#B45309") : Color.parseColor(dark ? "#22D3EE" : "#0E7490");
            out.setSpan(new ForegroundColorSpan(c), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            out.setSpan(new StyleSpan(Typeface.BOLD), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            out.setSpan(new RelativeSizeSpan(0.85f), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }

    /** Ячейка трафика: объект {val, unit} по objKey, иначе строка по legacyKey. */
    public static TextView createTrafficCell(AppCompatActivity ctx, JSONObject s, String objKey, String legacyKey, float weight, int textColor, boolean dark) {
        JSONObject t = s.optJSONObject(objKey);
        // The object form joins val and unit: {"val":"1.5","unit":"g"} becomes "1.5g". A missing
        // val defaults to "0.00" and a missing unit to nothing.
        if(t!=null) return createCell(ctx, colorizeUnits(t.optString("val", "0.00") + t.optString("unit", ""), dark), weight, Gravity.END, textColor, false, 10f);
        // The legacy form uses the string as given and defaults to "0.00" when the key is absent.
        return createCell(ctx, colorizeUnits(s.optString(legacyKey, "0.00"), dark), weight, Gravity.END, textColor, false, 10f);
    }
}
