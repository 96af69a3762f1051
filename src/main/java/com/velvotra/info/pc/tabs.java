/*
 * Builds themed text views for cards and adds them to the given layout: rounded outlined chips,
 * plain labels and neon bold titles. addSpot is a thin wrapper over createSpot that fixes the chip
 * style and stacks chips with a gap below each one.
 */
package com.velvotra.info.pc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

public class tabs {
    public static TextView addSpot(main activity, LinearLayout spotRow, String text) {
        TextView spot = createSpot(activity, text, theme_palette.getTextMainColor(activity), false, 14, false);
        LinearLayout.LayoutParams sLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sLp.bottomMargin = theme.dpToPx(activity, 6);
        // These params replace the ones createSpot set, so the chip gets only a 6dp bottom margin
        // and no right margin.
        spot.setLayoutParams(sLp);
        spotRow.addView(spot);
        return spot;
    }

    /**
     * Takes a plain Context rather than main, so it can be called with any context.
     */
    public static void addLabel(Context ctx, LinearLayout card, String text) {
        TextView lbl = new TextView(ctx);
        lbl.setText(text);
        lbl.setTextColor(theme_palette.getTextMainColor(ctx));
        lbl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        lbl.setPadding(0, theme.dpToPx(ctx, 2), 0, theme.dpToPx(ctx, 4));
        card.addView(lbl);
    }

    public static void addTitle(main activity, LinearLayout card, String text) {
        TextView lbl = new TextView(activity);
        lbl.setText(text);
        lbl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lbl.setTypeface(null, Typeface.BOLD);
        lbl.setTextColor(ContextCompat.getColor(activity, R.color.neon));
        lbl.setPadding(0, 0, 0, theme.dpToPx(activity, 6));
        card.addView(lbl);
    }

    public static TextView createSpot(main activity, String text, int color, boolean checked, int textSize, boolean withRightMargin) {
        TextView spot = new TextView(activity);
        spot.setText(text);
        spot.setTextColor(color);
        spot.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // checked only makes the text bold. The background is the same either way.
        if (checked) spot.setTypeface(null, Typeface.BOLD);
        GradientDrawable sBg = new GradientDrawable();
        sBg.setColor(theme_palette.getCardColor(activity));
        // The 1dp outline switches between a darker and a lighter gray depending on the theme.
        sBg.setStroke(theme.dpToPx(activity, 1), Color.parseColor(theme.isDarkTheme(activity) ? "#3B3E4B" : "#CBD5E1"));
        sBg.setCornerRadius(theme.dpToPx(activity, 6));
        spot.setBackground(sBg);
        spot.setPadding(theme.dpToPx(activity, 10), theme.dpToPx(activity, 6), theme.dpToPx(activity, 10), theme.dpToPx(activity, 6));
        LinearLayout.LayoutParams sLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // When withRightMargin is true an 8dp right margin is set. When it is false all margins stay
        // zero.
        if (withRightMargin) sLp.rightMargin = theme.dpToPx(activity, 8);
        spot.setLayoutParams(sLp);
        return spot;
    }
}
