/*
 * Builds the sessions view into a parent LinearLayout in a fixed order. First comes a centered
 * button row. Next comes either a notice that there are no sessions, or a header, a scrollable
 * list of session rows and an optional totals row. The traffic chart always comes last. Every cell
 * is made through sessions_table_cells with widths from the shared WEIGHTS array, so header, rows
 * and totals line up. Row colors are read once from theme and theme_palette before the loop, and
 * each field is read from JSON keys, with older key names accepted as fallbacks.
 */
package com.velvotra.info.general;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RunnableClickListener;

/**
 * Построение таблицы сессий/трафика: строка кнопок, шапка, строки сессий,
 * строка «Итого» и график.
 */
public class sessions_table {
    // Относительные ширины колонок: Начало, Оконч., Сессия, In, Out, IP.
    public static final float[] WEIGHTS = {1.55f, 1.55f, 1.35f, 0.95f, 0.95f, 1.85f};

    /**
     * {@code extraButton} -- дополнительная кнопка, которая ставится в одну строку
     * перед кнопкой "Обновить список сессий"; {@code null} -- ничего не добавлять.
     */
    public static void populateTable(AppCompatActivity activity, LinearLayout parent, JSONArray sessionsArray, String totalIn, String totalOut, JSONArray trafficArray, int heightDp, Runnable onRefreshSessions, Button extraButton) {
        // Кнопки в одной строке, центрированной по горизонтали.
        LinearLayout buttonsRow = new LinearLayout(activity);
        buttonsRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonsRow.setGravity(Gravity.CENTER_HORIZONTAL);
        // The row spans the parent width and wraps its buttons in height.
        LinearLayout.LayoutParams buttonsRowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsRowLp.bottomMargin = theme.dpToPx(activity, 8);
        buttonsRow.setLayoutParams(buttonsRowLp);
        // Added before the refresh button, so an accent button sits on its left in the same row.
        if (extraButton != null) {
            buttonsRow.addView(extraButton);
        }
        Button refreshBtn = new Button(activity);
        refreshBtn.setText("🔄 Обновить список сессий");
        refreshBtn.setSingleLine(true);
        theme.styleButton(activity, refreshBtn);
        // Refresh behaviour comes entirely from the caller's onRefreshSessions passed in here; the
        // table rebuilds nothing on its own.
        refreshBtn.setOnClickListener(new RunnableClickListener(new Runnable[]{onRefreshSessions}, (byte) 1));
        buttonsRow.addView(refreshBtn);
        parent.addView(buttonsRow);

        // With a null or empty array, only the notice and the chart are added. The header, rows
        // and totals row are skipped, even when totals were passed.
        if (sessionsArray == null || sessionsArray.length() == 0) {
            TextView t = new TextView(activity); t.setText("Сессий не найдено."); t.setTextColor(theme_palette.getTextMutedColor(activity)); parent.addView(t);
            traffic_chart.renderChart(activity, parent, trafficArray); return;
        }

        boolean dark = theme.isDarkTheme(activity);
        final String[] headersList = {"Начало", "Оконч.", "Сессия", "◄In", "Out►", "IP"};
        // The header sits outside the scroll view, so it stays in place while rows scroll.
        LinearLayout headerRow = new LinearLayout(activity); headerRow.setOrientation(LinearLayout.HORIZONTAL); headerRow.setBackgroundColor(ContextCompat.getColor(activity, R.color.neon));
        headerRow.setPadding(theme.dpToPx(activity, 2), theme.dpToPx(activity, 4), theme.dpToPx(activity, 2), theme.dpToPx(activity, 4));
        // Six iterations match the six entries of both headersList and WEIGHTS; adding a column
        // means extending both.
        for (int i = 0; i < 6; i++) {
            // Заголовки «Сессия», «In», «Out» прижаты вправо, остальные по центру.
            int hGrav = (i >= 2 && i <= 4) ? Gravity.END : Gravity.CENTER;
            // White text, drawn bold at 10sp on the neon background.
            View headCell = sessions_table_cells.createCell(activity, headersList[i], WEIGHTS[i], hGrav, Color.WHITE, true, 10f); headCell.setTag("keep_text_color"); headerRow.addView(headCell);
        }
        parent.addView(headerRow);

        // Строки сессий в прокрутке: высота heightDp, если задана, иначе по содержимому.
        ScrollView sessScroll = new ScrollView(activity); sessScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightDp > 0 ? theme.dpToPx(activity, heightDp) : LinearLayout.LayoutParams.WRAP_CONTENT));
        // Rows go into this container because a ScrollView holds only one child.
        LinearLayout rowsContainer = new LinearLayout(activity); rowsContainer.setOrientation(LinearLayout.VERTICAL); sessScroll.addView(rowsContainer); parent.addView(sessScroll);

        // Цвета фона строк и выделенных значений для текущей темы.
        int onBg = Color.parseColor(dark ? "#163024" : "#DCFCE7"); int offBg = Color.parseColor(dark ? "#331C20" : "#FEE2E2");
        int cardColor = theme_palette.getCardColor(activity); int textSecondary = theme_palette.getTextMutedColor(activity); int textMain = theme_palette.getTextMainColor(activity);
        int onColor = Color.parseColor(dark ? "#22C55E" : "#16A34A"); int offColor = Color.parseColor(dark ? "#F87171" : "#DC2626");

        for (int idx = 0; idx < sessionsArray.length(); idx++) {
            // Entries that are not JSON objects are skipped without leaving a gap row.
            JSONObject s = sessionsArray.optJSONObject(idx); if(s == null) continue;

            // A session is online if "on" is true or "online" equals 1, so either payload shape
            // works.
            boolean on = s.optBoolean("on", false) || s.optInt("online", 0) == 1;
            // The keys t1/t2 take priority over start/stop when present. An online session shows
            // "в сети" in place of an end time: {"online":1,"start":"10:00"} gives start "10:00"
            // and end "в сети".
            String t1 = s.optString(s.has("t1") ? "t1" : "start"); String t2 = on ? "в сети" : s.optString(s.has("t2") ? "t2" : "stop");
            String dur = s.optString("dur");

            // Сессия с адресом вида x.200.x.x или флагом is_200 выделяется.
            String ip = s.optString(s.has("ip") ? "ip" : "sub");
            boolean is200 = s.optInt("is_200", 0)==1 || ip.contains(".200.");

            LinearLayout rowL = new LinearLayout(activity); rowL.setOrientation(LinearLayout.HORIZONTAL); rowL.setGravity(Gravity.CENTER_VERTICAL);
            // The online state wins over is200 for the background. Only offline is200 rows get
            // offBg.
            int rowBgColor = on ? onBg : (is200 ? offBg : cardColor);
            rowL.setBackgroundColor(rowBgColor);
            rowL.setPadding(theme.dpToPx(activity, 2), theme.dpToPx(activity, 3), theme.dpToPx(activity, 2), theme.dpToPx(activity, 3));
            if (on) rowL.setTag("session_row_online");
            else if (is200) rowL.setTag("session_row_200");

            // The end cell is built first so it can be tagged, but it is added second. When online
            // it is bold, colored onColor and tagged keep_text_color.
            TextView endCell = sessions_table_cells.createCell(activity, t2, WEIGHTS[1], Gravity.CENTER, on ? onColor : textSecondary, on, 9.5f);
            if (on) endCell.setTag("keep_text_color");
            rowL.addView(sessions_table_cells.createCell(activity, t1, WEIGHTS[0], Gravity.START, on ? textMain : textSecondary, false, 9.5f));
            rowL.addView(endCell);
            rowL.addView(sessions_table_cells.createCell(activity, dur, WEIGHTS[2], Gravity.END, textMain, false, 10f));

            // Traffic cells read an "in"/"out" object first and fall back to the older "dl"/"ul"
            // strings.
            rowL.addView(sessions_table_cells.createTrafficCell(activity, s, "in", "dl", WEIGHTS[3], textMain, dark));
            rowL.addView(sessions_table_cells.createTrafficCell(activity, s, "out", "ul", WEIGHTS[4], textMain, dark));
            // The IP is colored offColor for is200 sessions even when they are online, although the
            // row background follows the online state.
            rowL.addView(sessions_table_cells.createCell(activity, ip, WEIGHTS[5], Gravity.START, is200 ? offColor : textMain, false, 10f));
            rowsContainer.addView(rowL);
        }

        // Строка «Итого» с переданными суммами In/Out.
        if (!totalIn.isEmpty() || !totalOut.isEmpty()) {
            LinearLayout totalRow = new LinearLayout(activity); totalRow.setOrientation(LinearLayout.HORIZONTAL); totalRow.setGravity(Gravity.CENTER_VERTICAL);
            totalRow.setBackgroundColor(theme_palette.getBarColor(activity));
            totalRow.setPadding(theme.dpToPx(activity, 2), theme.dpToPx(activity, 4), theme.dpToPx(activity, 2), theme.dpToPx(activity, 4));

            totalRow.addView(sessions_table_cells.createCell(activity, "", WEIGHTS[0], Gravity.START, textMain, false, 10f));
            totalRow.addView(sessions_table_cells.createCell(activity, "", WEIGHTS[1], Gravity.START, textMain, false, 10f));
            View totalLabel = sessions_table_cells.createCell(activity, "Итого", WEIGHTS[2], Gravity.END, ContextCompat.getColor(activity, R.color.neon), true, 10f); totalLabel.setTag("keep_text_color"); totalRow.addView(totalLabel);
            // Единицы раскрашены так же, как в строках.
            totalRow.addView(sessions_table_cells.createCell(activity, sessions_table_cells.colorizeUnits(totalIn, dark), WEIGHTS[3], Gravity.END, textMain, true, 10f));
            totalRow.addView(sessions_table_cells.createCell(activity, sessions_table_cells.colorizeUnits(totalOut, dark), WEIGHTS[4], Gravity.END, textMain, true, 10f));
            totalRow.addView(sessions_table_cells.createCell(activity, "", WEIGHTS[5], Gravity.START, textMain, false, 10f));
            parent.addView(totalRow);
        }
        // The chart is appended last on both the empty and the filled path.
        traffic_chart.renderChart(activity, parent, trafficArray);
    }
}
