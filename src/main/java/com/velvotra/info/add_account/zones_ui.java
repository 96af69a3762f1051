/*
 * Restyles the zone choice rows so that the row matching a zone id stands out.
 * highlightSelectedZone rebuilds every row's background, dot and label style on each call. It uses
 * createCircleDrawable for a filled dot on the selected row and a hollow ring on the others.
 */
package com.velvotra.info.add_account;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import java.util.List;

public class zones_ui {
    // ==================== UI УПРАВЛЕНИЯ ВЫБОРОМ ЗОНЫ ====================

    public static void highlightSelectedZone(AppCompatActivity a, List<LinearLayout> zoneRows, int zoneId) {
        boolean isDark = theme.isDarkTheme(a);
        int neon = ContextCompat.getColor(a, R.color.neon);
        int textMuted = theme_palette.getTextMutedColor(a);

        for (LinearLayout l : zoneRows) {
            // Each row must carry an Object[] tag whose first element is an Integer zone id. Its
            // child 0 must be the dot view and child 1 a TextView, or the casts fail.
            Object[] tag = (Object[]) l.getTag();
            int id = ((Integer) tag[0]).intValue();
            boolean selected = id == zoneId;

            View dot = l.getChildAt(0);
            TextView lbl = (TextView) l.getChildAt(1);

            // A fresh background is built per row on every call, so an earlier selection's border
            // never lingers.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(theme.dpToPx(a, 8));
            bg.setColor(theme_palette.getMainColor(a));

            if (selected) {
                // Selected row: 2dp neon border, filled neon dot and bold label.
                bg.setStroke(theme.dpToPx(a, 2), neon);
                dot.setBackground(createCircleDrawable(a, neon, true));
                lbl.setTextColor(theme_palette.getTextMainColor(a));
                lbl.setTypeface(null, Typeface.BOLD);
            } else {
                // Other rows: 1dp grey border chosen by theme, hollow muted ring and normal label
                // weight.
                bg.setStroke(theme.dpToPx(a, 1), Color.parseColor(isDark ? "#3B404E" : "#CBD5E1"));
                dot.setBackground(createCircleDrawable(a, textMuted, false));
                lbl.setTextColor(theme_palette.getTextMainColor(a));
                lbl.setTypeface(null, Typeface.NORMAL);
            }

            l.setBackground(bg);
        }
    }

    public static Drawable createCircleDrawable(AppCompatActivity a, int color, boolean filled) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(Color.TRANSPARENT);
        ring.setStroke(theme.dpToPx(a, 2), color);

        // An unfilled circle is just the 2dp transparent-centered ring.
        if (!filled) return ring;

        GradientDrawable core = new GradientDrawable();
        core.setShape(GradientDrawable.OVAL);
        core.setColor(color);

        LayerDrawable result = new LayerDrawable(new Drawable[]{ ring, core });
        int inset = theme.dpToPx(a, 4);
        // Layer 1, the core, is inset 4dp on every side inside the 2dp ring, leaving a 2dp gap.
        // For a 20dp dot, the core is 12dp across.
        result.setLayerInset(1, inset, inset, inset, inset);
        return result;
    }
}
