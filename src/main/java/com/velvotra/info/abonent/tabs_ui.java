/*
 * Builds views for the detail activity's tabs: a density conversion helper, a titled list of
 * record cards filled from a JSONArray, and a tile styler that changes its stroke when selected.
 * Every method takes the detail activity for resources, the theme check and palette colours, and
 * all sizes go through dpToPx so they scale with the screen. addRecordViews only appends to the
 * container and never clears it, so two calls stack two sections.
 */
package com.velvotra.info.abonent;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.form.ui;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import org.json.JSONArray;

public class tabs_ui {

    /**
     * Multiplies dp by the display density, then truncates with the int cast: at density 1.5, 1 dp
     * gives 1.5 and becomes 1 px.
     */
    public static int dpToPx(detail activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    public static void addRecordViews(detail activity, LinearLayout container, String title, JSONArray records) {
        ui.addSectionHeader(activity, container, title + ":");
        // Null and empty arrays take the same path: after the header, one grey placeholder line is
        // added and no cards are built.
        if (records == null || records.length() == 0) {
            TextView tv = new TextView(activity);
            tv.setText("Записей не найдено.");
            tv.setTextColor(Color.GRAY);
            container.addView(tv);
            return;
        }
        // The theme is read once before the loop, so every card in this section gets the same
        // border colour.
        boolean dark = theme.isDarkTheme(activity);
        for (int i = 0; i < records.length(); i++) {
            TextView tv = new TextView(activity);
            tv.setText(records.optString(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(theme_palette.getTextMainColor(activity));
            tv.setPadding(dpToPx(activity, 8), dpToPx(activity, 6), dpToPx(activity, 8), dpToPx(activity, 6));

            GradientDrawable bg = new GradientDrawable();
            bg.setColor(theme_palette.getCardColor(activity));
            bg.setStroke(dpToPx(activity, 1), Color.parseColor(dark ? "#3B3E4B" : "#CBD5E1"));
            bg.setCornerRadius(dpToPx(activity, 6));
            tv.setBackground(bg);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = dpToPx(activity, 6);
            tv.setLayoutParams(lp);
            container.addView(tv);
        }
    }

    // Вибрана плитка отримує товстішу neon-рамку.
    public static void styleTile(detail activity, TextView view, boolean selected) {
        // Each call builds a fresh drawable, so calling it again with the other selection state
        // replaces the whole background rather than adjusting the old one.
        boolean dark = theme.isDarkTheme(activity);
        view.setTextColor(theme_palette.getTextMainColor(activity));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(dark ? "#2F313A" : "#E5E7EB"));
        if (selected) bg.setStroke(dpToPx(activity, 2), ContextCompat.getColor(activity, R.color.neon));
        else bg.setStroke(dpToPx(activity, 1), Color.parseColor(dark ? "#454854" : "#CBD5E1"));
        bg.setCornerRadius(dpToPx(activity, 6));
        view.setBackground(bg);
    }

}
