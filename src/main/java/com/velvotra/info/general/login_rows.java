/*
 * Builds two reusable parts of the login form and adds them to a given parent. The first is a
 * centered row of two buttons. The second is a labelled horizontal radio group of four remember
 * periods, checked at a given index. The group is returned so the caller can attach its own
 * listener.
 */
package com.velvotra.info.general;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;

public class login_rows {

    /** Ряд из двух кнопок по центру, между ними отступ в 5% ширины экрана. */
    public static void addButtonRow(Activity activity, LinearLayout parent,
                                     Button left, Button right, int gap) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLp.setMargins(gap, gap, gap, gap);
        row.setLayoutParams(rowLp);
        // The gap scales with width: 5% of a 1080 px wide screen is 54 px, applied only as the
        // left button's right margin so nothing is added at the row edges.
        int btnGapPx = Math.round(activity.getResources().getDisplayMetrics().widthPixels * 0.05f);
        LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpLeft.rightMargin = btnGapPx;
        left.setLayoutParams(lpLeft);
        LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        right.setLayoutParams(lpRight);
        row.addView(left);
        row.addView(right);
        parent.addView(row);
    }

    public static RadioGroup createRememberRadioGroup(Activity activity, LinearLayout parent,
                                                       int checkedIndex, int gap) {
        LinearLayout wrap = new LinearLayout(activity);
        wrap.setOrientation(LinearLayout.VERTICAL);
        wrap.setGravity(Gravity.CENTER_HORIZONTAL);
        // Clipping is turned off here and on the group so the radio buttons can draw beyond their
        // bounds without being cut off.
        wrap.setClipChildren(false);
        wrap.setClipToPadding(false);
        LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wlp.setMargins(gap, gap, gap, gap);
        wrap.setLayoutParams(wlp);

        TextView lbl = new TextView(activity);
        lbl.setText("Запомнить на");
        lbl.setTextColor(theme_palette.getTextMutedColor(activity));
        lbl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lbl.setGravity(Gravity.CENTER);
        lbl.setSingleLine(true);
        lbl.setPadding(0, 0, 0, theme.dpToPx(activity, 2));
        wrap.addView(lbl);

        RadioGroup g = new RadioGroup(activity);
        g.setOrientation(RadioGroup.HORIZONTAL);
        g.setGravity(Gravity.CENTER_VERTICAL);
        g.setClipChildren(false);
        g.setClipToPadding(false);
        g.setPadding(0, theme.dpToPx(activity, 2), 0, theme.dpToPx(activity, 4));
        g.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final String[] labels = new String[]{"Всегда", "Год", "Месяц", "Сессия"};
        int checkedColor = ContextCompat.getColor(activity, R.color.neon);
        // Checked buttons are tinted with the neon color and all others with the muted text color;
        // the empty state set matches every remaining state, so it must stay last.
        ColorStateList tintList = new ColorStateList(
                new int[][]{ new int[]{android.R.attr.state_checked}, new int[]{} },
                new int[]{ checkedColor, theme_palette.getTextMutedColor(activity) }
        );

        int padV = theme.dpToPx(activity, 4);
        int padH = theme.dpToPx(activity, 2);
        int padR = theme.dpToPx(activity, 8);
        for (int i = 0; i < 4; i++) {
            RadioButton rb = new RadioButton(activity);
            // Each button's id equals its position 0 to 3, so a checked id is also an index into
            // labels and the value that check() below takes.
            rb.setId(i);
            rb.setText(labels[i]);
            rb.setTextColor(theme_palette.getTextMainColor(activity));
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            rb.setButtonTintList(tintList);
            rb.setSingleLine(true);
            // Both the TextView and the View minimum widths are cleared, so each button is only as
            // wide as its text and padding.
            rb.setMinWidth(0);
            rb.setMinimumWidth(0);
            rb.setMinHeight(theme.dpToPx(activity, 34));
            // The last button gets no right padding, so the row ends without a trailing gap.
            rb.setPadding(padH, padV, (i == 3 ? 0 : padR), padV);
            g.addView(rb);
        }
        int safe = checkedIndex;
        // Any index outside 0 to 3 falls back to the first option, so 7 or -1 checks position 0.
        if (safe < 0 || safe >= 4) safe = 0;
        g.check(safe);
        wrap.addView(g);
        parent.addView(wrap);
        return g;
    }
}
