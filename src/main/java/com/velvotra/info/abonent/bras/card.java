/*
 * Renders one card into a container: a bold label with title above a grid of clickable tiles, one
 * for each entry of vals, with names supplying each tile's text. Tiles are laid out cols per row
 * with equal weights, and the last row is padded with empty spacers so its tiles keep the width of
 * tiles in full rows. A tile counts as selected when its value equals curVal, and its colours are
 * chosen from a tag string built on the tile itself. Its click listener receives the value,
 * curVal, login, field, activity and onDone.
 */
package com.velvotra.info.abonent.bras;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import java.util.ArrayList;

import unnamed.ActionClickListener2;

public class card {

    // Картка із заголовком і сіткою плиток значень; клік по плитці передається обробнику.
    public static void renderCard(detail activity, LinearLayout container,
                                   String login, String title,
                                   String field, String curVal,
                                   ArrayList<String> vals,
                                   ArrayList<String> names,
                                   int cols,
                                   boolean showValue,
                                   Runnable onDone) {
        boolean dark = theme.isDarkTheme(activity);
        int neon = ContextCompat.getColor(activity, R.color.neon);

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(theme.dpToPx(activity, 10), theme.dpToPx(activity, 8),
                theme.dpToPx(activity, 10), theme.dpToPx(activity, 6));
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(theme_palette.getCardColor(activity));
        cardBg.setStroke(theme.dpToPx(activity, 1), Color.parseColor(dark ? "#3B3E4B" : "#CBD5E1"));
        cardBg.setCornerRadius(theme.dpToPx(activity, 8));
        card.setBackground(cardBg);
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardLp.bottomMargin = theme.dpToPx(activity, 8);
        card.setLayoutParams(cardLp);

        TextView label = new TextView(activity);
        label.setTag("keep_text_color");
        label.setText(title);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTypeface(null, Typeface.BOLD);
        label.setTextColor(neon);
        label.setPadding(0, 0, 0, theme.dpToPx(activity, 6));
        card.addView(label);

        // row stays null until the first tile; with an empty vals the loop never runs, the card
        // holds only the label, and the padding step below is skipped.
        LinearLayout row = null;
        // cols must be above zero, since i % cols divides by it, and names must be at least as
        // long as vals, since names.get(i) is read for every i.
        for (int i = 0; i < vals.size(); i++) {
            // A new row starts at each multiple of cols: with cols 3 and 7 values, rows begin at i
            // 0, 3 and 6.
            if (i % cols == 0) {
                row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rlp.bottomMargin = theme.dpToPx(activity, 5);
                row.setLayoutParams(rlp);
                card.addView(row);
            }

            String v = vals.get(i);
            String n = names.get(i);
            boolean isSel = v.equals(curVal);

            TextView tile = new TextView(activity);
            String displayTag = showValue ? v : "";
            String stateTag = isSel ? "1" : "0";
            // The tag has the form bras_tile:state:display, for example "bras_tile:1:p_stat" for a
            // selected tile whose value is shown; when showValue is false the display part is
            // empty.
            tile.setTag("bras_tile:" + stateTag + ":" + displayTag);
            tile.setText(n);
            tile.setGravity(Gravity.CENTER);
            tile.setSingleLine(true);
            tile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
            tile.setTypeface(null, isSel
                    ? Typeface.BOLD : Typeface.NORMAL);
            tile.setPadding(theme.dpToPx(activity, 4), theme.dpToPx(activity, 8),
                    theme.dpToPx(activity, 4), theme.dpToPx(activity, 8));

            // Стиль плитки за її тегом: вибрана — neon і білий текст;
            // інша — фон за значенням із тегу.
            String tag = String.valueOf(tile.getTag());
            // Splitting with limit 3 keeps any further colons inside the display part, so a value
            // like "a:b" arrives whole in display.
            String[] tp = tag.split(":", 3);
            boolean selected = tp.length > 1 && "1".equals(tp[1]);
            String display = tp.length > 2 ? tp[2] : "";

            int primary = ContextCompat.getColor(activity, R.color.neon);
            boolean tdark = theme.isDarkTheme(activity);
            GradientDrawable tBg = new GradientDrawable();
            tBg.setCornerRadius(theme.dpToPx(activity, 7));

            if (selected) {
                tBg.setColor(primary);
                tBg.setStroke(theme.dpToPx(activity, 1), primary);
                tile.setTextColor(Color.WHITE);
            } else {
                int tileBg;
                // Unselected tiles get a tinted background only when display is exactly "block" or
                // "p_stat", which needs showValue to be true and the value itself to be one of
                // those strings.
                if ("block".equals(display)) { // темний червоний у темній / м'який червоний у світлій
                    tileBg = tdark ? 0xFF3B1C22 : 0xFFFEE2E2;
                } else if ("p_stat".equals(display)) { // темний синій у темній / м'який синій у світлій
                    tileBg = tdark ? 0xFF1A2942 : 0xFFDBEAFE;
                } else {
                    tileBg = tdark ? 0xFF1E2028 : 0xFFF1F5F9;
                }
                tBg.setColor(tileBg);
                tBg.setStroke(theme.dpToPx(activity, 1), Color.parseColor(tdark ? "#3B3E4B" : "#CBD5E1"));
                tile.setTextColor(theme_palette.getTextMainColor(activity));
            }
            tile.setBackground(tBg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            // Every column except the last gets a 5 dp gap on the right, so the row ends flush
            // with the card edge.
            if (i % cols < cols - 1)
                lp.rightMargin = theme.dpToPx(activity, 5);
            tile.setLayoutParams(lp);

            tile.setOnClickListener(new ActionClickListener2(v, curVal, login, field, activity, onDone));

            if (row != null) row.addView(tile);
        }

        // With 7 values and cols 3 the remainder is 1, so spacers fill columns 1 and 2; only the
        // spacer in column 1 gets a right margin, the same as a tile there.
        int remainder = vals.size() % cols;
        if (remainder != 0 && row != null) {
            for (int j = remainder; j < cols; j++) {
                LinearLayout spacer = new LinearLayout(activity);
                LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(
                        0, 1, 1f);
                if (j < cols - 1)
                    slp.rightMargin = theme.dpToPx(activity, 5);
                spacer.setLayoutParams(slp);
                row.addView(spacer);
            }
        }

        // The card is attached only after all its rows are built, and the container is not cleared
        // first, so repeated calls append cards.
        container.addView(card);
    }
}
