/*
 * Redraws the four PIN dots so the first count of them are filled with the neon colour and the
 * rest are hollow outlines in a theme-dependent grey.
 */
package com.velvotra.info.general;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.velvotra.info.R;

import androidx.core.content.ContextCompat;

public class pin_keypad {

    // ======================================================================
    // ОБНОВЛЕНИЕ ОТОБРАЖЕНИЯ ТОЧЕК PIN-КОДА
    // ======================================================================

    public static void updatePinDots(Context ctx, View[] dots, int count) {
        boolean isDark = theme.isDarkTheme(ctx);
        int filledColor = ContextCompat.getColor(ctx, R.color.neon);
        // Always four dots, so dots needs at least four entries; count 2 fills dots 0 and 1, and 0
        // or less leaves all hollow.
        for (int i = 0; i < 4; i++) {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            if (i < count) {
                gd.setColor(filledColor);
                // The stroke matches the fill, so filled dots keep the same size as outlined ones.
                gd.setStroke(theme.dpToPx(ctx, 2), filledColor);
            } else {
                gd.setColor(Color.TRANSPARENT);
                gd.setStroke(theme.dpToPx(ctx, 2),
                    Color.parseColor(isDark ? "#4B5563" : "#94A3B8"));
            }
            dots[i].setBackground(gd);
        }
    }


    public interface OnKeyClick {}
}
