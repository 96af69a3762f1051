/*
 * Provides shared building blocks for tariff screens: a price line with a struck-through middle
 * part, a discount calculation rounded to tens, and a section card with a title plate. The view
 * helpers take the activity for theme, palette and dp conversion. They append to the given content
 * layout, and the header helper also returns its card so callers can fill it further.
 */
package com.velvotra.info.pc;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import unnamed.StringFormat;

/**
 * Общие UI-кирпичи экрана тарифов: единый стиль секционной карточки и строки-цены.
 */
public class tarif_ui {

    /** Добавляет строку из трёх частей с зачёркнутой приглушённой средней частью; bottomSpaceDp — нижний отступ в dp. */
    public static void addStrikethroughPriceView(main activity, LinearLayout content, String start, String value, String end, int bottomSpaceDp) {
        String full = StringFormat.format(start, value, end);
        SpannableString text = new SpannableString(full);
        // The span covers value only when the formatted string starts with start followed by
        // value; with start "Цена: " and value "900" it spans 6..9.
        int startIndex = start.length();
        int endIndex = startIndex + value.length();
        text.setSpan(new StrikethroughSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(theme_palette.getTextMutedColor(activity)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView view = new TextView(activity);
        view.setText(text);
        // The whole line gets the main text colour, and the ForegroundColorSpan above overrides it
        // for the struck-through part only.
        view.setTextColor(theme_palette.getTextMainColor(activity));
        view.setTextSize(14f);
        // Top padding is fixed at 3dp; the bottom comes from bottomSpaceDp, so 0 puts the next
        // view right under the text.
        view.setPadding(0, theme.dpToPx(activity, 3), 0, theme.dpToPx(activity, bottomSpaceDp));
        content.addView(view);
    }

    /** Расчётная цена тарифа с учётом процентной скидки, округлённая до десятков: скидка 10 уменьшает 1000 до 900. 0 или отсутствие скидки возвращают исходную цену без округления. */
    public static int discountedPrice(int price, double discount) {
        if (price <= 0 || discount <= 0) return price;
        // Example: price 950 with discount 10 gives 855. Dividing by 10 gives 85.5, which rounds
        // up to 86, so the result is 860.
        double calculated = price * (100.0 - discount) / 100.0;
        return (int) (Math.round(calculated / 10.0) * 10);
    }

    /** Добавляет в content карточку раздела с заголовком title на синей плашке и возвращает её для наполнения. */
    public static LinearLayout addSectionHeader(main activity, LinearLayout content, String title) {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        boolean dark = theme.isDarkTheme(activity);
        GradientDrawable headerBackground = new GradientDrawable();
        // The card's own colours are hard-coded per theme rather than taken from theme_palette.
        headerBackground.setColor(dark ? 0xFF252730 : Color.WHITE);
        headerBackground.setStroke(theme.dpToPx(activity, 1), Color.parseColor(dark ? "#3B3E4B" : "#CBD5E1"));
        headerBackground.setCornerRadius(theme.dpToPx(activity, 10));
        header.setBackground(headerBackground);
        int pad = theme.dpToPx(activity, 10);
        header.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams hdrp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hdrp.topMargin = theme.dpToPx(activity, 8);
        hdrp.bottomMargin = theme.dpToPx(activity, 4);
        header.setLayoutParams(hdrp);

        TextView headerText = new TextView(activity);
        headerText.setText(title);
        headerText.setTextColor(Color.WHITE);
        headerText.setTypeface(null, Typeface.BOLD);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextSize(14f);
        // The title plate has its own fixed blue background and white bold text in both themes, on
        // top of the outer card.
        GradientDrawable headerBg = new GradientDrawable();
        headerBg.setColor(0xFF0077B6);
        headerBg.setCornerRadius(theme.dpToPx(activity, 6));
        headerText.setBackground(headerBg);
        headerText.setPadding(0, theme.dpToPx(activity, 6), 0, theme.dpToPx(activity, 6));
        LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hlp.topMargin = 0;
        hlp.bottomMargin = theme.dpToPx(activity, 6);
        headerText.setLayoutParams(hlp);

        header.addView(headerText);
        content.addView(header);
        // Returning the outer card rather than the title lets callers add rows under the title
        // inside the same frame.
        return header;
    }

}
