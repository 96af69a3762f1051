/*
 * Bar graph of the payments per month: one bar per month of the data (the last 4 years unless the
 * whole period is asked for), the chosen month in neon with its label. Tapping a bar reports its
 * month and year to the listener.
 */
package com.velvotra.info.admin.payments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class payments_graph extends View {

    public interface OnMonthClickListener {
        void onMonthClick(int month, int year, String label);
    }

    private final OnMonthClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private JSONArray data = new JSONArray();
    private int month, year;
    private boolean showAllPeriod;

    public payments_graph(Context ctx, OnMonthClickListener listener) {
        super(ctx);
        this.listener = listener;
        paint.setTextSize(theme.dpToPx(ctx, 10));
    }

    public final boolean isShowAllPeriod() {
        return showAllPeriod;
    }

    public final void setShowAllPeriod(boolean all) {
        showAllPeriod = all;
        invalidate();
    }

    // months: [{month year sum label}] по порядку; month/year — выбранный месяц
    public final void setData(JSONArray months, int month, int year) {
        this.data = months;
        this.month = month;
        this.year = year;
        invalidate();
    }

    final List<JSONObject> bars() {
        List<JSONObject> r = new ArrayList<>();
        for (int i = showAllPeriod ? 0 : Math.max(0, data.length() - 48); i < data.length(); i++) {
            JSONObject o = data.optJSONObject(i);
            if (o != null) r.add(o);
        }
        return r;
    }

    @Override
    protected void onDraw(Canvas c) {
        List<JSONObject> bars = bars();
        if (bars.isEmpty()) return;
        double max = 1;
        for (JSONObject o : bars) max = Math.max(max, o.optDouble("sum", 0));
        float w = (float) getWidth() / bars.size(), text = paint.getTextSize(), h = getHeight() - text * 2;
        int neon = ContextCompat.getColor(getContext(), R.color.neon);
        for (int i = 0; i < bars.size(); i++) {
            JSONObject o = bars.get(i);
            boolean sel = o.optInt("month") == month && o.optInt("year") == year;
            float top = text + h * (float) (1 - o.optDouble("sum", 0) / max);
            paint.setColor(sel ? neon : theme_palette.getTextMutedColor(getContext()));
            c.drawRect(i * w + w * 0.15f, top, (i + 1) * w - w * 0.15f, text + h, paint);
            if (sel || bars.size() <= 12) c.drawText(o.optString("label"), i * w, getHeight() - text / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        List<JSONObject> bars = bars();
        if (e.getAction() == MotionEvent.ACTION_DOWN) return !bars.isEmpty();
        if (e.getAction() != MotionEvent.ACTION_UP || bars.isEmpty()) return false;
        int i = Math.min(bars.size() - 1, Math.max(0, (int) (e.getX() * bars.size() / Math.max(1, getWidth()))));
        JSONObject o = bars.get(i);
        if (listener != null) listener.onMonthClick(o.optInt("month"), o.optInt("year"), o.optString("label"));
        return true;
    }
}
