/*
 * Formats a given day of next month as dd.MM.yyyy, using Locale.US digits.
 */
package com.velvotra.info.abonent.form;

import java.util.Calendar;
import java.util.Locale;

public class tarif {

    public static String formatRefreshDate(int day) {
        Calendar nm = Calendar.getInstance();
        nm.add(Calendar.MONTH, 1);
        int ml = nm.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day is clamped to the length of next month. For example, day 31 when next month is a
        // 28-day February becomes 28, giving "28.02.yyyy".
        nm.set(Calendar.DAY_OF_MONTH, Math.min(day, ml));
        return String.format(Locale.US, "%02d.%02d.%04d",
            nm.get(Calendar.DAY_OF_MONTH),
            nm.get(Calendar.MONTH) + 1,
            nm.get(Calendar.YEAR));
    }
}
