/*
 * Provides small view builders for the add-account form: neon section titles, themed single-line
 * input fields, and a pass that restyles server badges so that only the active one is highlighted.
 */
package com.velvotra.info.add_account;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.server_badge;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import java.util.ArrayList;

public class ui {
    // ==================== ЗАГОЛОВКИ СЕКЦИЙ ====================

    public static void addSectionTitle(AppCompatActivity a, LinearLayout parent, String text) {
        TextView tv = new TextView(a);
        // The tag is set before the text and color, marking this title with the "keep_text_color"
        // tag.
        tv.setTag("keep_text_color");
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(a, R.color.neon));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTypeface(null, Typeface.BOLD);
        parent.addView(tv);
    }

    public static EditText createInputField(AppCompatActivity a, String hint, int inputType) {
        EditText et = new EditText(a);
        et.setHint(hint);
        et.setInputType(inputType);
        et.setSingleLine(true);
        et.setTextColor(theme_palette.getTextMainColor(a));
        et.setHintTextColor(theme_palette.getTextMutedColor(a));
        // Shared styling from the abonent form is applied before the layout params, which default
        // to full width with a 4dp top margin. Callers such as the form may replace these params.
        com.velvotra.info.abonent.form.ui.styleEditText(a, et);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = theme.dpToPx(a, 4);
        et.setLayoutParams(lp);
        return et;
    }

    /**
     * Each badge's own text serves twice: it is the key for its color, and it is compared with
     * active to choose the highlighted style. Badges whose text differs from active get the plain
     * style.
     */
    public static void updateServerBadges(AppCompatActivity a, ArrayList<TextView> badges, String active) {
        for (TextView t : badges) {
            String s = t.getText().toString();
            int c = server_badge.parseServerColor(s);
            server_badge.applyBadgeStyle(a, t, c, s.equals(active));
        }
    }

    public interface OnServerChanged {
        void onServerChanged(String server);
    }
}
