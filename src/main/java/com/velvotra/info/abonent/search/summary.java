/*
 * Builds a summary row of text and two rounded badges, one for the selected count and one for the
 * online count with its percentage, and appends it to the given list.
 */
package com.velvotra.info.abonent.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;

public class summary {

    public static void addSelectionSummary(Activity ctx, LinearLayout list, int selected, int onlineCount) {
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, ui.dpToPx(ctx, 2), 0, ui.dpToPx(ctx, 8));

        TextView tv1 = new TextView(ctx);
        tv1.setText("Выбрано ");
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        tv1.setTextColor(-1710101);
        row.addView(tv1);

        row.addView(createBadge(ctx, String.valueOf(selected)));

        TextView tv2 = new TextView(ctx);
        tv2.setText("  В сети из выбранных ");
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        tv2.setTextColor(-1710101);
        row.addView(tv2);

        // A zero selected count gives 0% and avoids dividing by zero. For example, 3 online out of
        // 7 gives 300/7 ≈ 42.86, which rounds to 43.
        int percent = selected > 0 ? Math.round(onlineCount * 100.0f / selected) : 0;
        row.addView(createBadge(ctx, onlineCount + " (" + percent + "%)"));
        list.addView(row);
    }

    public static TextView createBadge(Activity ctx, String text) {
        int bgColor = ContextCompat.getColor(ctx, R.color.neon);
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(
                ui.dpToPx(ctx, 8), ui.dpToPx(ctx, 2),
                ui.dpToPx(ctx, 8), ui.dpToPx(ctx, 2));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        // Using the fill colour for the stroke leaves no visible border, while the 10-step corner
        // radius rounds the badge.
        bg.setStroke(ui.dpToPx(ctx, 1), bgColor);
        bg.setCornerRadius(ui.dpToPx(ctx, 10));
        tv.setBackground(bg);
        return tv;
    }

}
