/*
 * Styles a button for its active or inactive state by giving it a new background with 6dp rounded
 * corners. When active it gets a neon fill with a neon outline and white bold text. When inactive
 * it gets the card fill, a gray outline that depends on the theme, and normal text in the main
 * color.
 */
package com.velvotra.info.pc;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

public class reviews_card {
    public static void applyStyle(main activity, TextView btn, boolean active) {
        int neon = ContextCompat.getColor(activity, R.color.neon);
        boolean isDark = theme.isDarkTheme(activity);
        // A new drawable on each call means a change of state replaces the background rather than
        // altering one shared with other buttons.
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(theme.dpToPx(activity, 6));
        if (active) {
            d.setColor(neon);
            d.setStroke(theme.dpToPx(activity, 1), neon);
            btn.setTextColor(Color.WHITE);
            btn.setTypeface(null, Typeface.BOLD);
        } else {
            d.setColor(theme_palette.getCardColor(activity));
            d.setStroke(theme.dpToPx(activity, 1), Color.parseColor(isDark ? "#3B3E4B" : "#CBD5E1"));
            btn.setTextColor(theme_palette.getTextMainColor(activity));
            btn.setTypeface(null, Typeface.NORMAL);
        }
        btn.setBackground(d);
    }
}
