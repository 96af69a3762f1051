/*
 * Renders one payments response into the summary row and the scrolling list. fillPaymentList stops
 * early on a server error. Otherwise it updates the shared badge colors, the activity title and
 * the totals through payments_all_header, then rebuilds the list from the items array. Items are
 * drawn in array order, and each time the day key changes a tinted day header with a formatted
 * date and day total is inserted before the payment cards. formatAmount supplies the
 * apostrophe-grouped numbers used by day totals and card amounts.
 */
package com.velvotra.info.admin.payments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.search.ui;
import com.velvotra.info.general.payments_card_cell;
import com.velvotra.info.general.server_badge;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ClickDispatcher;

public class payments_all {

    /**
     * Inserts an apostrophe before every group of three digits counted from the right. For
     * 1234567, len is 7 and marks go before indexes 1 and 4, giving 1'234'567; -1500 gives -1'500
     * and 0 gives 0.
     */
    public static String formatAmount(long amount) {
        boolean isNegative = amount < 0;
        String s = String.valueOf(Math.abs(amount));
        StringBuilder sb = new StringBuilder();
        int len = s.length();

        for (int i = 0; i < len; i++) {
            if (i > 0 && (len - i) % 3 == 0) {
                sb.append('\'');
            }
            sb.append(s.charAt(i));
        }

        return isNegative ? "-" + sb : sb.toString();
    }

    /**
     * Month names in the genitive case, indexed by Calendar.MONTH (0 for January), used in the day
     * header after the day number.
     */
    private static final String[] MONTHS_GEN = {
            "января", "февраля", "марта", "апреля", "мая", "июня",
            "июля", "августа", "сентября", "октября", "ноября", "декабря"
    };

    /**
     * Index 0 is empty because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
     * the value indexes this array directly.
     */
    private static final String[] WEEKDAYS = {
            "",
            "Воскресенье",
            "Понедельник",
            "Вторник",
            "Среда",
            "Четверг",
            "Пятница",
            "Суббота"
    };

    /**
     * Touches views, so it belongs on the UI thread. The error check returns before the list is
     * cleared, so on an error the existing rows stay in listBox and only ui.showMessage is called,
     * while an empty items array clears the list before the grey notice.
     */
    public static void fillPaymentList(AppCompatActivity con, TextView tvSummary, LinearLayout listBox, JSONObject response) {

        // 1. Проверка на ошибку сервера
        if (response.has("error")) {
            ui.showMessage(Color.RED, con, listBox, response.optString("error"));
            return;
        }

        // 2. Обновляем серверные цвета для бейджей
        if (response.has("server_colors")) {
            // Stored in a static field on ui, so the colors are shared by everything that reads
            // it, not just this list; a response without server_colors keeps the previous value.
            ui.serverColors = response.optJSONObject("server_colors");
        }

        // 3. Обновляем заголовок выбранной даты
        payments_all_header.setHeaderTitle(
                con,
                response.optInt("month", 0),
                response.optInt("year", 0)
        );

        // 4. Обновляем блок общих сумм (Итого и Расчет)
        long sumTotalVal = response.optLong("sum_all", 0);
        long sumEstVal = response.optLong("est", 0);

        // Both sums are truncated to whole thousands: 1234567 shows as 1234 with unit k. An
        // estimate of zero or less becomes empty strings, which updateTotals treats as no estimate
        // and hides.
        String totalSum = String.valueOf(sumTotalVal / 1000);
        String totalUnit = "k";
        String estSum = sumEstVal > 0 ? String.valueOf(sumEstVal / 1000) : "";
        String estUnit = sumEstVal > 0 ? "k" : "";

        payments_all_header.updateTotals(con, tvSummary, totalSum, totalUnit, estSum, estUnit);

        // 5. Очищаем список перед отрисовкой
        listBox.removeAllViews();

        // 6. Проверяем наличие данных
        JSONArray arr = response.optJSONArray("items");
        if (arr == null || arr.length() == 0) {
            ui.showMessage(Color.GRAY, con, listBox, "Платежи за выбранный период отсутствуют.");
            return;
        }

        // 7. Главный цикл по массиву платежей
        String currentDayKey = "";

        for (int i = 0; i < arr.length(); i++) {
            JSONObject row = arr.optJSONObject(i);
            // Entries that are not JSON objects are skipped without changing the current day key.
            if (row == null) continue;

            String dayKey = row.optString("day_key");

            // --- Разделитель дня ---
            if (!dayKey.equals(currentDayKey)) {
                // A day header is inserted whenever day_key differs from the previous row's, so
                // rows of one day must arrive together; a day key that reappears after another day
                // gets a second header.
                currentDayKey = dayKey;

                String rawDate = row.optString("day_date");
                String dateNice = "";
                if (rawDate != null && !rawDate.trim().isEmpty()) {
                    dateNice = rawDate.trim();
                    Date parsedDate = null;
                    // Each pattern is tried in turn with non-lenient parsing, so out-of-range
                    // values such as a 13th month throw and the next pattern is tried; if none
                    // parses, the trimmed raw text is shown as is.
                    String[] possibleFormats = {"dd.MM.yyyy", "yyyy-MM-dd"};
                    for (String fmt : possibleFormats) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.US);
                            sdf.setLenient(false);
                            parsedDate = sdf.parse(dateNice);
                            if (parsedDate != null) break;
                        } catch (Exception ignored) {
                        }
                    }

                    if (parsedDate != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(parsedDate);
                        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                        int monthIdx = cal.get(Calendar.MONTH);
                        int year = cal.get(Calendar.YEAR);
                        String weekDayName = (dayOfWeek >= 1 && dayOfWeek < WEEKDAYS.length) ? WEEKDAYS[dayOfWeek] : "";
                        String monthName = (monthIdx >= 0 && monthIdx < MONTHS_GEN.length) ? MONTHS_GEN[monthIdx] : "";

                        // For 2026-06-15, a Monday, this yields "Понедельник, 15 июня 2026".
                        dateNice = weekDayName + ", " + dayOfMonth + " " + monthName + " " + year;
                    }
                }

                // Taken from the first row of the day only; later rows of the same day are not
                // added up here.
                long daySum = row.optLong("day_sum", 0);

                LinearLayout dayRow = new LinearLayout(con);
                dayRow.setOrientation(LinearLayout.HORIZONTAL);
                dayRow.setGravity(Gravity.CENTER_VERTICAL);
                dayRow.setPadding(ui.dpToPx(con, 10), ui.dpToPx(con, 6), ui.dpToPx(con, 10), ui.dpToPx(con, 6));

                boolean dayIsDark = theme.isDarkTheme(con);
                // The neon accent drives both the tinted fill and the stroke; only the alpha
                // values differ between dark and light themes.
                int headerAccent  = ContextCompat.getColor(con, R.color.neon);
                GradientDrawable dayBg = new GradientDrawable();
                // Цвет фона — лёгкая подложка акцента:
                // ~14% neon для тёмной темы, ~9% neon для светлой.
                int bgAlpha = dayIsDark ? 36 : 22;
                dayBg.setColor(Color.argb(
                        bgAlpha,
                        Color.red(headerAccent),
                        Color.green(headerAccent),
                        Color.blue(headerAccent)));
                // Скруглённые углы
                dayBg.setCornerRadius(ui.dpToPx(con, 8));
                // Тонкая рамка neon
                int strokeAlpha = dayIsDark ? 95 : 70;
                // Stroke alpha 95 of 255 is about 37% in the dark theme and 70 about 27% in the
                // light theme, above the fill alpha.
                dayBg.setStroke(ui.dpToPx(con, 1),
                        Color.argb(
                                strokeAlpha,
                                Color.red(headerAccent),
                                Color.green(headerAccent),
                                Color.blue(headerAccent)));
                dayRow.setBackground(dayBg);

                LinearLayout.LayoutParams dayRowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The header built for array index 0 gets 2 dp above it; every later day header
                // gets 10 dp to separate days.
                dayRowParams.topMargin = ui.dpToPx(con, (i > 0) ? 10 : 2);
                dayRowParams.bottomMargin = ui.dpToPx(con, 6);
                dayRow.setLayoutParams(dayRowParams);

                TextView tvDayLabel = new TextView(con);
                tvDayLabel.setTag("keep_text_color"); // сохраняем цвет при смене темы
                tvDayLabel.setText(dateNice);
                tvDayLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                tvDayLabel.setTypeface(null, Typeface.BOLD);
                tvDayLabel.setTextColor(headerAccent);
                // Zero width with weight 1 lets the date label fill the row and pushes the day
                // total to the right edge.
                tvDayLabel.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                dayRow.addView(tvDayLabel);

                TextView tvDaySum = new TextView(con);
                tvDaySum.setTag("keep_text_color"); // сохраняем цвет при смене темы
                tvDaySum.setText(formatAmount(daySum));
                tvDaySum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                tvDaySum.setTypeface(null, Typeface.BOLD);
                tvDaySum.setTextColor(headerAccent);
                dayRow.addView(tvDaySum);

                listBox.addView(dayRow);
            }

            // --- Карточка платежа ---
            LinearLayout card = new LinearLayout(con);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(ui.dpToPx(con, 10), ui.dpToPx(con, 6), ui.dpToPx(con, 10), ui.dpToPx(con, 6));

            boolean payIsDark = theme.isDarkTheme(con);
            int neonColor = ContextCompat.getColor(con, R.color.neon);
            GradientDrawable cardBg = new GradientDrawable();
            cardBg.setColor(theme_palette.getCardColor(con));
            // The card border uses a fixed neutral color per theme, unlike the neon-tinted day
            // header.
            cardBg.setStroke(ui.dpToPx(con, 1), Color.parseColor(payIsDark ? "#3B3E4B" : "#CBD5E1"));
            cardBg.setCornerRadius(ui.dpToPx(con, 6));
            card.setBackground(cardBg);
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardParams.bottomMargin = ui.dpToPx(con, 5);

            card.setLayoutParams(cardParams);

            // 1. Заголовок (Номер, Время, IP)
            LinearLayout header = new LinearLayout(con);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);

            TextView tvInfo = new TextView(con);
            // Missing num becomes 0, and missing time or ip become empty text, through the optInt
            // and optString defaults.
            String infoText = row.optInt("num") + ". " + row.optString("time") + "  " + row.optString("ip") + " ";
            tvInfo.setText(infoText);
            tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            tvInfo.setTypeface(null, Typeface.BOLD);
            tvInfo.setTextColor(theme_palette.getTextMainColor(con));
            header.addView(tvInfo);

            String srvName = row.optString("srv");
            if (!srvName.isEmpty()) {
                header.addView(server_badge.createBadge(con, srvName));
            }

            TextView tvMoney = new TextView(con);
            tvMoney.setTag("keep_text_color"); // сохраняем цвет при смене темы
            tvMoney.setText(formatAmount(row.optLong("money", 0)));
            tvMoney.setGravity(Gravity.END);
            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tvMoney.setTypeface(null, Typeface.BOLD);
            tvMoney.setTextColor(neonColor);
            // Takes the remaining width with END gravity, so the amount sits at the right after
            // the info text and the optional server badge.
            tvMoney.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            header.addView(tvMoney);

            card.addView(header);

            String operatorName = row.optString("op", "").trim();
            // Matches the Russian or English admin name case-insensitively after trimming; the
            // flag is only passed on to payments_card_cell.
            boolean isSystemAdmin = operatorName.equalsIgnoreCase("Админ") ||
                    operatorName.equalsIgnoreCase("admin");

            // 2. Строка деталей (иконка оператора, ФИО, адрес)
            LinearLayout details = new LinearLayout(con);
            details.setOrientation(LinearLayout.HORIZONTAL);
            details.setGravity(Gravity.CENTER_VERTICAL);
            details.setPadding(0, ui.dpToPx(con, 3), 0, 0);

            // --- Иконка оператора через payments_card_cell ---
            if (!operatorName.isEmpty()) {
                payments_card_cell.addIconCell(con, details, operatorName, isSystemAdmin);
                // details is empty before addIconCell, so child 0 is the first view that call
                // added; it is forced to 22 by 22 dp with a 6 dp gap before the name and address
                // text.
                if (details.getChildCount() > 0) {
                    View iconView = details.getChildAt(0);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                            ui.dpToPx(con, 22), ui.dpToPx(con, 22)
                    );
                    iconParams.rightMargin = ui.dpToPx(con, 6);
                    iconView.setLayoutParams(iconParams);
                    iconView.setPadding(0, 0, 0, 0);
                }
            }

            TextView tvTableDetails = new TextView(con);
            tvTableDetails.setText(row.optString("fio") + " • " + row.optString("addr"));
            tvTableDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            tvTableDetails.setTextColor(theme_palette.getTextMutedColor(con));
            tvTableDetails.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            details.addView(tvTableDetails);

            card.addView(details);

            // Клик по карточке — обработчик получает IP платежа
            String ipStr = row.optString("ip");
            // The listener gets the row's ip string, which is empty if the field is missing.
            card.setOnClickListener(new ClickDispatcher(con, ipStr, (byte) 1));
            listBox.addView(card);
        }
    }
}
