/*
 * Helpers shared with traffic_chart: formatting one traffic value as text, and recoloring the bar
 * list so that one index stands out. highlightBar replaces every bar's background on each call, so
 * the highlight is kept only in the drawables; an index outside the list, such as -1, leaves all
 * bars neon.
 */
package com.velvotra.info.general;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class traffic_chart_grid {

    // Форматирует объект трафика в строку "val+unit", учитывая null
    public static String formatTraffic(JSONObject obj) {
        if (obj == null) return "0.00";
        // val and unit are joined with no space, e.g. {"val":"1.5","unit":"GB"} gives "1.5GB"; a
        // missing val gives "0.00".
        return obj.optString("val", "0.00") + obj.optString("unit", "");
    }

    // Перекрашивает все столбики: выделенный — серым с обводкой, остальные — цветом neon
    public static void highlightBar(AppCompatActivity activity, ArrayList<View> barViews, int selectedIdx) {
        int neonColor = ContextCompat.getColor(activity, R.color.neon);
        boolean isDark = theme.isDarkTheme(activity);
        for (int i = 0; i < barViews.size(); i++) {
            // Each bar gets a new drawable, so a bar that was highlighted earlier loses its
            // outline on the next call.
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(i == selectedIdx ? Color.parseColor(isDark ? "#CBD5E1" : "#1F2937") : neonColor);
            if (i == selectedIdx) bg.setStroke(theme.dpToPx(activity, 1), isDark ? Color.WHITE : Color.BLACK);
            float r = theme.dpToPx(activity, 3);
            // Нижние углы 0 — столбики "растут" от оси X без скругления
            bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            barViews.get(i).setBackground(bg);
        }
    }
}
