/*
 * Gives a chip a rounded background with 6 dp corners, whose fill and 1 dp stroke colors depend on
 * whether the theme is dark. A null chip is left untouched, and each call builds a new drawable.
 */
package com.velvotra.info.demand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class card_bind {
    public static void applyCardStyle(Context context, TextView chip, boolean dark) {
        if (chip == null) return;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(dark ? "#2F313A" : "#E5E7EB"));
        bg.setStroke(card_style.dp(context, 1), Color.parseColor(dark ? "#454854" : "#CBD5E1"));
        bg.setCornerRadius(card_style.dp(context, 6));
        chip.setBackground(bg);
    }
}
