/*
 * Builds an empty vertical card for callers to fill. It uses the palette card colour with a border
 * whose width, colour and corner radius come from the card_border and card_radius dimensions and
 * the theme border colour. It spans the parent's width, wraps its height and has 18dp inner
 * padding and a 12dp bottom margin.
 */
package com.velvotra.info.pc;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

public class update_tab {

    /**
     * Готовит вертикальную карточку-оболочку: скруглённый фон + внутренний паддинг.
     * Наполнение задаёт вызывающий экран.
     */
    public static LinearLayout createCardLayout(main activity) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        // CENTER_HORIZONTAL centres children narrower than the card. Views added with MATCH_PARENT
        // width fill it anyway.
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = theme.dpToPx(activity, 18);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(theme_palette.getCardColor(activity));
        bg.setStroke(activity.getResources().getDimensionPixelSize(R.dimen.card_border), theme_palette.getBorderColor(activity));
        bg.setCornerRadius(activity.getResources().getDimensionPixelSize(R.dimen.card_radius));
        card.setBackground(bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Layout params are set here, so a caller that adds the card without its own params keeps
        // full width and the 12dp gap below it.
        lp.bottomMargin = theme.dpToPx(activity, 12);
        card.setLayoutParams(lp);
        return card;
    }
}
