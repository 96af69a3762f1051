/*
 * Adds a "Зоны:" section to the detail screen, with zone buttons laid out three per row and padded
 * so the last row keeps equal widths. Every button's `ActionClickListener` shares the button
 * lists, the callback and a one-element array holding the selected index. An `ActionTask` built on
 * the same lists and array paints the first highlight. `highlightSelected` restyles all the
 * buttons, picking dark or light colours from the window background brightness.
 */
package com.velvotra.info.abonent.zone;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.form.ui;
import com.velvotra.info.general.theme;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ActionTask;
import unnamed.ScreenUpdateCallback;

public class zone_ui {
    public interface OnZoneSelect {}
    /**
     * Weak reference to the highlight runnable from the latest `addZoneButtons` call. Each call
     * replaces it, and it does not by itself keep the runnable from being collected.
     */
    private static WeakReference<Runnable> activeRecolorRef;

    public static void addZoneButtons(detail ctx, LinearLayout parent, ArrayList<String> zones, int selectedIndex, ScreenUpdateCallback onSelectListener) {
        ui.addSectionHeader(ctx, parent, "Зоны:");
        LinearLayout zoneContainer = new LinearLayout(ctx);
        zoneContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lpContainer = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpContainer.topMargin = theme.dpToPx(ctx, 4);
        zoneContainer.setLayoutParams(lpContainer);

        ArrayList<LinearLayout> zoneViews = new ArrayList<>();
        ArrayList<TextView> zoneTexts = new ArrayList<>();
        // A one-element array lets the click listeners and the highlight task read and update the
        // same selected index, which starts at `selectedIndex`.
        int[] selected = {selectedIndex};
        LinearLayout currentRow = null;

        for (int i = 0; i < zones.size(); i++) {
            // A new row starts at every third zone; for example, 7 zones give rows of 3, 3 and 1.
            int col = i % 3;
            if (col == 0) {
                currentRow = new LinearLayout(ctx);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lpRow = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpRow.bottomMargin = theme.dpToPx(ctx, 6);
                currentRow.setLayoutParams(lpRow);
                zoneContainer.addView(currentRow);
            }
            LinearLayout zoneBtn = new LinearLayout(ctx);
            zoneBtn.setOrientation(LinearLayout.VERTICAL);
            zoneBtn.setGravity(Gravity.CENTER);
            zoneBtn.setMinimumHeight(theme.dpToPx(ctx, 38));
            zoneBtn.setPadding(theme.dpToPx(ctx, 6), theme.dpToPx(ctx, 8), theme.dpToPx(ctx, 6), theme.dpToPx(ctx, 8));
            LinearLayout.LayoutParams lpZone = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            // Only the first two columns get a right margin, so the third button ends flush with
            // the row edge.
            if (col < 2) lpZone.rightMargin = theme.dpToPx(ctx, 6);
            zoneBtn.setLayoutParams(lpZone);

            TextView label = new TextView(ctx);
            label.setText(zones.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            zoneBtn.addView(label);

            zoneViews.add(zoneBtn);
            zoneTexts.add(label);

            ActionClickListener listener = new ActionClickListener(
                    selected, i, ctx, zoneViews, zoneTexts, onSelectListener, (byte) 1);
            zoneBtn.setOnClickListener(listener);
            // `currentRow` is always set here, because index 0 falls in column 0 and creates a row
            // first.
            if (currentRow != null) {
                currentRow.addView(zoneBtn);
            }
        }

        // Spacers fill out a short last row so its buttons keep a third of the width each. With 7
        // zones the remainder is 1, so spacers are added at positions 1 and 2, with the margin
        // only at position 1, to match the buttons.
        int remainder = zones.size() % 3;
        if (remainder != 0 && currentRow != null) {
            for (int r = remainder; r < 3; r++) {
                LinearLayout fill = new LinearLayout(ctx);
                LinearLayout.LayoutParams lpFill = new LinearLayout.LayoutParams(0, 1, 1.0f);
                if (r < 2) lpFill.rightMargin = theme.dpToPx(ctx, 6);
                fill.setLayoutParams(lpFill);
                currentRow.addView(fill);
            }
        }

        // The task uses the same lists and shared index as the listeners and runs once now to
        // paint the starting selection.
        Runnable highlightRunnable = new ActionTask(ctx, zoneViews, zoneTexts, selected, (byte) 5);
        activeRecolorRef = new WeakReference<>(highlightRunnable);
        highlightRunnable.run();
        parent.addView(zoneContainer);
    }

    public static void highlightSelected(detail ctx, ArrayList<LinearLayout> zoneViews, ArrayList<TextView> zoneTexts, int selectedIndex) {
        boolean isDark;
        // A window background that is a `ColorDrawable` with nonzero alpha decides dark or light
        // by its brightness. Any other background, or a fully transparent one, falls back to
        // `theme.isDarkTheme`.
        Drawable bg = ctx.getWindow().getDecorView().getBackground();
        if (bg instanceof ColorDrawable) {
            int bgColor = ((ColorDrawable) bg).getColor();
            // Weighted brightness: for example, rgb(30,30,30) gives about 30/255 ≈ 0.12, which is
            // below 0.5, so the dark colours are used.
            isDark = Color.alpha(bgColor) > 0
                    ? (Color.red(bgColor) * 0.299 + Color.green(bgColor) * 0.587 + Color.blue(bgColor) * 0.114) / 255.0 < 0.5
                    : theme.isDarkTheme(ctx);
        } else {
            isDark = theme.isDarkTheme(ctx);
        }
        int neon = ContextCompat.getColor(ctx, R.color.neon);
        for (int i = 0; i < zoneViews.size(); i++) {
            // An index outside the list range, such as -1, leaves every button in the unselected
            // style.
            boolean sel = i == selectedIndex;
            LinearLayout zone = zoneViews.get(i);
            TextView tv = zoneTexts.get(i);
            // A fresh drawable for each button on each call keeps buttons from sharing background
            // state.
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(theme.dpToPx(ctx, 8));
            if (sel) {
                // The selected button and its label get the "keep_bg" and "keep_text_color" tags.
                // Unselected ones have the tags cleared, so a button that loses the selection also
                // loses them.
                zone.setTag("keep_bg");
                tv.setTag("keep_text_color");
                gd.setColor(neon);
                gd.setStroke(theme.dpToPx(ctx, 1), neon);
                tv.setTextColor(Color.WHITE);
                tv.setTypeface(null, Typeface.BOLD);
            } else {
                zone.setTag(null);
                tv.setTag(null);
                gd.setColor(isDark ? -14342352 : Color.WHITE);
                gd.setStroke(theme.dpToPx(ctx, 1), Color.parseColor(isDark ? "#3B3E4B" : "#CBD5E1"));
                tv.setTextColor(isDark ? -1710101 : -15656921);
                tv.setTypeface(null, Typeface.NORMAL);
            }
            zone.setBackground(gd);
        }
    }
}
