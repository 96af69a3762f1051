/*
 * Builds the bordered horizontal container for the tariffing scheme, styled for dark or light
 * theme. The container watches touches only to notify the callback on a press and never takes the
 * gesture, so its child views still receive every event.
 */
package com.velvotra.info.abonent.form;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

public class pay_scheme_ui {

    public interface InterceptCb { void onTouchDown(); }

    // ── Строит контейнер схемы тарификации ───────────────────────────────

    public static LinearLayout createSchemeLayout(final detail p, boolean hasNextSibling, final InterceptCb onTouch) {
        // dk picks the stroke colour of the border.
        boolean dk = theme.isDarkTheme(p);

        LinearLayout tl = new LinearLayout(p){
            @Override public final boolean onInterceptTouchEvent(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN && onTouch != null)
                    onTouch.onTouchDown();
                // Returning false means the child views keep the whole gesture. onTouchDown fires
                // on every ACTION_DOWN that passes through, not just the first one.
                return false;
            }
        };
        tl.setOrientation(LinearLayout.HORIZONTAL);
        tl.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 8dp horizontally and 4dp vertically, converted to pixels by theme.dpToPx.
        int pH = theme.dpToPx(p, 8); int pV = theme.dpToPx(p, 4);
        tl.setPadding(pH, pV, pH, pV);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(theme_palette.getCardColor(p));
        bg.setStroke(theme.dpToPx(p, 1), Color.parseColor(dk ? "#3B3E4B" : "#CBD5E1"));
        bg.setCornerRadius(theme.dpToPx(p, 8));
        tl.setBackground(bg);

        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The right margin is added only when another view follows, which spaces the sibling
        // without leaving a trailing gap.
        if (hasNextSibling) tp.rightMargin = theme.dpToPx(p, 8);
        tl.setLayoutParams(tp);

        return tl;
    }
}
