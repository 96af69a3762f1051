/*
 * Builds a horizontal bottom navigation bar with one equal-width cell per tab row, each cell
 * holding an icon line above a label line. Each row of tabs is read as id, icon text and label.
 * The row whose id equals activeTab gets a neon bold label. Clicks on a cell go to an
 * ActionClickListener3 built from that row, the activity, navHost and callback.
 */
package com.velvotra.info.pc;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;

import unnamed.ActionClickListener3;
import unnamed.NavCallback;
import unnamed.NavigationHost;

public class nav {
    public static LinearLayout build(main activity, String[][] tabs, String activeTab, NavCallback callback, NavigationHost navHost) {
        boolean isDark = theme.isDarkTheme(activity);
        int neonColor = ContextCompat.getColor(activity, R.color.neon);
        // Inactive labels are white in dark theme and use the light bottom-nav text color
        // otherwise.
        int inactiveColor = ContextCompat.getColor(activity, isDark ? R.color.white : R.color.bottom_nav_text_light);

        LinearLayout nav = new LinearLayout(activity);
        nav.setOrientation(LinearLayout.HORIZONTAL);
        nav.setPadding(0, theme.dpToPx(activity, 2), 0, theme.dpToPx(activity, 2));

        for (String[] tab : tabs) {
            // A null activeTab matches no row, so every label is drawn inactive.
            boolean isActive = tab[0].equals(activeTab);

            LinearLayout tabCell = new LinearLayout(activity);
            tabCell.setOrientation(LinearLayout.VERTICAL);
            tabCell.setGravity(Gravity.CENTER);
            tabCell.setPadding(0, theme.dpToPx(activity, 3), 0, theme.dpToPx(activity, 3));
            // Zero width with weight 1 splits the bar's width evenly across all tabs, whatever
            // their label lengths.
            tabCell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            // Icon (always white)
            TextView emojiView = new TextView(activity);
            emojiView.setTag("keep_text_color");
            emojiView.setText(tab[1]);
            emojiView.setTextColor(Color.WHITE);
            emojiView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            emojiView.setGravity(Gravity.CENTER);
            tabCell.addView(emojiView);

            // Label
            TextView labelView = new TextView(activity);
            // The active label shares the icon's tag while inactive labels get a different one, so
            // code that reads these tags can tell them apart.
            labelView.setTag(isActive ? "keep_text_color" : "bottom_nav_label");
            labelView.setText(tab[2]);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            labelView.setGravity(Gravity.CENTER);
            labelView.setSingleLine(true);
            labelView.setTextColor(isActive ? neonColor : inactiveColor);
            if (isActive) labelView.setTypeface(null, Typeface.BOLD);
            tabCell.addView(labelView);

            tabCell.setOnClickListener(new ActionClickListener3(tab, activity, navHost, callback, (byte) 5));
            nav.addView(tabCell);
        }

        return nav;
    }
}
