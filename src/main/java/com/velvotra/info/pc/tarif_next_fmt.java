/*
 * Offers two static helpers for tariff prices: one computes a discounted price rounded to tens,
 * the other builds a three-part text whose middle part is struck through and muted.
 */
package com.velvotra.info.pc;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.velvotra.info.general.theme_palette;

import unnamed.StringFormat;

public class tarif_next_fmt {

    /** Расчётная цена тарифа с учётом процентной скидки, округлённая до десятков: скидка 10 уменьшает 1000 до 900. 0 или отсутствие скидки возвращают исходную цену без округления. */
    public static int discountedPrice(int price, double discount) {
        if (price <= 0 || discount <= 0) return price;
        // Example: price 1234 with discount 15 gives 1048.9. Dividing by 10 gives 104.89,
        // Math.round makes 105, and the result is 1050. Halves round up, so 1045 becomes 1050.
        double calculated = price * (100.0 - discount) / 100.0;
        return (int) (Math.round(calculated / 10.0) * 10);
    }

    /** Строка из трёх частей, средняя часть зачёркнута и окрашена приглушённым цветом. */
    public static SpannableString strikethroughPriceText(main activity, String start, String value, String end) {
        String full = StringFormat.format(start, value, end);
        SpannableString text = new SpannableString(full);
        // Span bounds come from the lengths of start and value. They mark value only if the
        // formatted string begins with start followed directly by value. Example: start "Было "
        // and value "1000" give span 5..9.
        int startIndex = start.length();
        int endIndex = startIndex + value.length();
        text.setSpan(new StrikethroughSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(theme_palette.getTextMutedColor(activity)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
