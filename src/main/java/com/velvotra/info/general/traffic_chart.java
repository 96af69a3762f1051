/*
 * Draws a monthly traffic bar chart into a given container from a JSON array whose entries carry
 * tot_b (used for bar height), year, mon, label and tot/in/out objects formatted by
 * traffic_chart_grid.formatTraffic. A FrameLayout stacks two layers. The lower layer is a custom
 * View that paints dashed grid lines and Y labels across the full width. The upper layer is a
 * HorizontalScrollView of bar columns, shifted right by axisWidth so the bars stay clear of the
 * labels. Both layers measure from the same padTop and chartHeight, so grid lines match bar tops.
 * A single title TextView is shared by every BarClickListener to show the tapped month's summary;
 * the last drawn bar starts out highlighted.
 */
package com.velvotra.info.general;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BarClickListener;
import unnamed.TargetAction;

/**
 * • Отрисовка столбиковой диаграммы трафика с наложением оси Y.
 * • Форматирование значений — через formatTraffic из traffic_chart_grid.
 * • tvTitle получает тег "keep_text_color", чтобы его цвет не перекрашивался.
 */
public class traffic_chart {

    // Точка входа: отрисовывает диаграмму с горизонтальной прокруткой и осью Y
    public static void renderChart(final AppCompatActivity activity, LinearLayout llContainer, JSONArray dataArray) {
        // Null or empty input adds nothing to the container, not even the title.
        if (dataArray == null || dataArray.length() == 0) return;

        final boolean isDark = theme.isDarkTheme(activity);

        // Starting at 1 keeps every later division by maxB or chartMax nonzero; for data that is
        // all 0, maxB stays 1 and each bar falls to the 4dp minimum.
        double maxB = 1;
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject obj = dataArray.optJSONObject(i);
            if (obj != null) maxB = Math.max(maxB, obj.optDouble("tot_b", 0));
        }
        // An effectively final copy, so the anonymous axis View can capture it.
        final double chartMax = maxB;

        // •• ЦЕНТРАЛЬНЫЙ ЗАГОЛОВОК (SHARED TOOLTIP) ••
        final TextView tvTitle = new TextView(activity);
        tvTitle.setTag("keep_text_color"); // Защита цвета таблицы
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.neon));
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpTitle.topMargin = theme.dpToPx(activity, 12);
        lpTitle.bottomMargin = theme.dpToPx(activity, 4);
        tvTitle.setLayoutParams(lpTitle);
        llContainer.addView(tvTitle);

        int chartHeight = theme.dpToPx(activity, 130);
        final int padTop     = theme.dpToPx(activity, 14);
        final int padBottom  = theme.dpToPx(activity, 28);
        final int axisWidth  = theme.dpToPx(activity, 32);
        // The same color is reused for the year separators between bars.
        final int gridColor  = Color.parseColor(isDark ? "#374151" : "#CBD5E1");

        FrameLayout chartRoot = new FrameLayout(activity);
        chartRoot.setBackgroundColor(theme_palette.getCardColor(activity));

        // •• ОСЬ Y: рисуем сетку и метки оси Y через анонимный View с кастомным onDraw ••
        final int axisTextColor = theme_palette.getTextMutedColor(activity);
        // This layer spans the full width under the scroll view, so grid lines run behind the bars
        // while the labels sit in the left axisWidth strip.
        View axisView = new View(activity) {
            final Paint linePaint = new Paint();
            final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            {
                // The paints are set up once in the instance initializer rather than on each
                // onDraw; the dash pattern is 4dp on and 4dp off.
                linePaint.setColor(gridColor);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(theme.dpToPx(activity, 1));
                linePaint.setPathEffect(new DashPathEffect(new float[]{theme.dpToPx(activity, 4), theme.dpToPx(activity, 4)}, 0));
                textPaint.setColor(axisTextColor);
                textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics()));
            }

            @Override
            public final void onDraw(Canvas c) {
                super.onDraw(c);
                // •• Вычисляем единичный шаг сетки (0 до maxB, 4-5 штрихов) ••
                String[] units = {"", "k", "m", "g", "t", "p"};
                // chartMax is divided by 1024 until it is below 1024, at most 5 times, and uidx
                // picks the suffix. Example: 80000 becomes 78.1 with "k"; the step test then
                // rejects 1, 2, 5 and 10 and picks 20 (78.1/20 ≈ 3.9 ≤ 5), so lines are drawn at
                // 20k, 40k and 60k.
                int uidx = 0;
                double scaledMax = chartMax;
                while (scaledMax >= 1024 && uidx < 5) { scaledMax /= 1024; uidx++; }

                // The step is the first candidate giving at most five intervals; if none fits, it
                // stays 1.
                double step = 1;
                double[] candidates = {1, 2, 5, 10, 20, 25, 50, 100, 200, 250, 500};
                for (double cand : candidates) {
                    if (scaledMax / cand <= 5) { step = cand; break; }
                }

                for (double val = step; val <= scaledMax; val += step) {
                    // Linear mapping: val equal to scaledMax lands at padTop and 0 at
                    // padTop+chartHeight, the same base the bar heights grow from.
                    float y = padTop + chartHeight * (1 - (float)(val / scaledMax));
                    c.drawLine(axisWidth, y, getWidth(), y, linePaint);
                    // The label is truncated to an int, drawn 4dp from the left and shifted 3dp
                    // down to sit beside its line.
                    int label = (int) val;
                    c.drawText(label + units[uidx], theme.dpToPx(activity, 4), y + theme.dpToPx(activity, 3), textPaint);
                }
            }
        };
        // The height covers padTop, the chartHeight plot area and padBottom for the month labels.
        axisView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, chartHeight + padTop + padBottom));
        chartRoot.addView(axisView);

        // •• СЛОЙ СТОЛБИКОВ: горизонтально прокручиваемый ••
        HorizontalScrollView hsv = new HorizontalScrollView(activity);
        FrameLayout.LayoutParams hsvLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // This margin keeps the bar layer off the axis label strip, so scrolling bars never cover
        // the labels.
        hsvLp.leftMargin = axisWidth;
        hsv.setLayoutParams(hsvLp);

        LinearLayout barsRow = new LinearLayout(activity);
        barsRow.setOrientation(LinearLayout.HORIZONTAL);
        barsRow.setPadding(theme.dpToPx(activity, 6), padTop, theme.dpToPx(activity, 8), theme.dpToPx(activity, 4));
        hsv.addView(barsRow);
        chartRoot.addView(hsv);

        final ArrayList<View> barViews = new ArrayList<>();
        // An empty start value makes the first entry differ from prevYear; the check for drawn
        // bars then keeps a separator from being added before it.
        String prevYear = "";

        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject obj = dataArray.optJSONObject(i);
            // A null entry is skipped completely: it gets no bar, and prevYear is left unchanged.
            if (obj == null) continue;
            String year = obj.optString("year", "");
            // Compared with the previous drawn entry's year.
            boolean sameYear = year.equals(prevYear);

            if (!sameYear && !barViews.isEmpty()) {
                View sep = new View(activity);
                sep.setBackgroundColor(gridColor);
                LinearLayout.LayoutParams sepLp = new LinearLayout.LayoutParams(
                        theme.dpToPx(activity, 1), LinearLayout.LayoutParams.MATCH_PARENT);
                sepLp.setMargins(theme.dpToPx(activity, 3), 0, theme.dpToPx(activity, 3), 0);
                sep.setLayoutParams(sepLp);
                barsRow.addView(sep);
            }

            LinearLayout colLayout = new LinearLayout(activity);
            colLayout.setOrientation(LinearLayout.VERTICAL);
            colLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            colLayout.setPadding(theme.dpToPx(activity, 4), 0, theme.dpToPx(activity, 4), 0);

            LinearLayout barBox = new LinearLayout(activity);
            barBox.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            barBox.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, chartHeight));

            double tb = obj.optDouble("tot_b", 0.0);
            // Heights scale linearly against maxB, with a 4dp floor so small values stay visible.
            // Example: tb equal to maxB/2 with a 130dp chart gives 65dp.
            int currentBarHeightPx = Math.max(theme.dpToPx(activity, 4), (int) Math.round((tb / maxB) * chartHeight));

            View barSkin = new View(activity);
            barSkin.setLayoutParams(new LinearLayout.LayoutParams(
                    theme.dpToPx(activity, 18), currentBarHeightPx));
            // barViews holds only bar skins, in drawing order, so idx below is the bar's position
            // in this list, not the array index i.
            barViews.add(barSkin);
            barBox.addView(barSkin);
            colLayout.addView(barBox);

            TextView tvLabel = new TextView(activity);
            // A year shows as an apostrophe plus its last two characters; strings shorter than two
            // are shown unchanged.
            String yearDisplay = year.length() >= 2 ? "'" + year.substring(year.length() - 2) : year;
            tvLabel.setText(obj.optString("mon") + "\n" + yearDisplay);
            tvLabel.setGravity(Gravity.CENTER);
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            // The first month of each new year gets the primary text color, and the rest of that
            // year's months get the secondary one.
            tvLabel.setTextColor(sameYear ? theme_palette.getTextMutedColor(activity) : theme_palette.getTextMainColor(activity));
            colLayout.addView(tvLabel);

            final int idx = barViews.size() - 1;
            final String summary = obj.optString("label")
                    + ":  " + traffic_chart_grid.formatTraffic(obj.optJSONObject("tot"))
                    + "  (\u25C4In " + traffic_chart_grid.formatTraffic(obj.optJSONObject("in"))
                    + " + Out\u25BA " + traffic_chart_grid.formatTraffic(obj.optJSONObject("out")) + ")";

            // The title starts with the last array entry's summary, matching the bar highlighted
            // below; if that entry is null, the title stays empty.
            if (i == dataArray.length() - 1) tvTitle.setText(summary);

            // Every column shares the same tvTitle and barViews, so a tap can update the title and
            // recolor all bars through the same list.
            colLayout.setOnClickListener(new BarClickListener(tvTitle, summary, activity, barViews, idx));
            barsRow.addView(colLayout);
            prevYear = year;
        }

        // The last drawn bar is highlighted at first, matching the initial title.
        if (!barViews.isEmpty()) {
            traffic_chart_grid.highlightBar(activity, barViews, barViews.size() - 1);
        }

        llContainer.addView(chartRoot);
        // Queued with post, so TargetAction runs later on the UI thread, after the chart has been
        // added to llContainer.
        hsv.post(new TargetAction(hsv, (byte) 20));
    }
}
