/*
 * Adds a fixed-size icon cell to a row. For the admin role it holds emoji text; otherwise it holds
 * an image that payments_icons picks from the operation key. The icon is centered in a 24 by 20 dp
 * frame.
 */
package com.velvotra.info.general;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class payments_card_cell {

    public static void addIconCell(AppCompatActivity activity, LinearLayout row, String operation, boolean admin) {
        FrameLayout iconCell = new FrameLayout(activity);
        // Every cell carries this same tag, so any lookup by tag depends on the string staying
        // unchanged.
        iconCell.setTag("pay_icon_cell");

        int height = theme.dpToPx(activity, 20);
        View iconView;
        // Only the admin branch builds a TextView; the image branch sets its own layout params, so
        // the check below gives params to the text icon alone.
        if (admin) {
            TextView tv = new TextView(activity);
            iconView = tv;
            tv.setText("\uD83C\uDD70\uFE0F");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setIncludeFontPadding(false);
            tv.setGravity(Gravity.CENTER);
        } else {
            ImageView iv = new ImageView(activity);
            iconView = iv;
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setAdjustViewBounds(true);
            iv.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
            payments_icons.applyIcon(iv, operation);
        }
        if (!(iconView instanceof ImageView)) {
            iconView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        }
        iconCell.addView(iconView);

        // The cell is 24 dp wide and 20 dp tall; the icon keeps that height, wraps its width and
        // is centered inside.
        int width = theme.dpToPx(activity, 24);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.rightMargin = theme.dpToPx(activity, 6);
        iconCell.setLayoutParams(lp);
        row.addView(iconCell);
    }

}
