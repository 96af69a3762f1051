/*
 * Headings and captions of the devices tab.
 */
package com.velvotra.info.abonent.devices;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

public class devices {

    public static void addHeader(detail a, LinearLayout parent, String text) {
        TextView tv = new TextView(a);
        tv.setText(text);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(theme_palette.getTextMainColor(a));
        tv.setPadding(0, theme.dpToPx(a, 8), 0, theme.dpToPx(a, 4));
        parent.addView(tv);
    }

    public static void addCaption(detail a, LinearLayout parent, String text) {
        TextView tv = new TextView(a);
        tv.setText(text);
        tv.setTextColor(theme_palette.getTextMutedColor(a));
        parent.addView(tv);
    }
}
