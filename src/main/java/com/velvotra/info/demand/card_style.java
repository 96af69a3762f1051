/*
 * Provides chip styling and the dp-to-pixel helper that card_bind also uses. createChip returns a
 * TextView with white 13 sp text, 7 dp by 3 dp padding, and the same fill, stroke and corner
 * values card_bind uses for a chip in the dark theme.
 */
package com.velvotra.info.demand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class card_style {
        /**
         * Создаёт бейдж с текстом.
         */
    public static TextView createChip(Context context, String label) {
        TextView tv = new TextView(context);
        tv.setText(label);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int hp = dp(context, 7);
        int vp = dp(context, 3);
        tv.setPadding(hp, vp, hp, vp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF2F313A);
        bg.setStroke(dp(context, 1), 0xFF454854);
        bg.setCornerRadius(dp(context, 6));
        tv.setBackground(bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 5 dp right margin spaces chips in a row, and these params take effect only when the
        // chip's parent is a LinearLayout.
        lp.setMargins(0, 0, dp(context, 5), 0);
        tv.setLayoutParams(lp);
        return tv;
    }

    public static int dp(Context context, int value) {
        // The float result is truncated, not rounded: 7 dp at density 2.625 is 18.375 px and
        // becomes 18.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
