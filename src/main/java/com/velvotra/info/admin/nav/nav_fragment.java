/*
 * The demands fragment above the list in activity_main: a line with the number of new (unviewed)
 * demands, hidden while there are none. Its static fields cache the counters that the list loader
 * and the stats request fill (-1 while unknown); refreshCounts asks the server for them in the
 * background and then updates the given badge.
 */
package com.velvotra.info.admin.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velvotra.info.R;


import unnamed.BackgroundTask;

public class nav_fragment extends Fragment {

    public static int cachedActiveCount = -1;
    public static int cachedArchiveCount = -1;
    public static int cachedUnviewedCount = -1;

    private TextView newLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        newLine = new TextView(requireContext());
        newLine.setTag("keep_text_color");
        newLine.setTextColor(ContextCompat.getColor(requireContext(), R.color.neon));
        newLine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        newLine.setGravity(Gravity.CENTER);
        newLine.setPadding(0, 8, 0, 8);
        updateBadge(getUnviewedCount(requireContext()));
        return newLine;
    }

    public final void updateBadge(int count) {
        if (newLine == null) return;
        newLine.setText("🔔 Новых заявок: " + count);
        newLine.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    // Кэш, а до первого ответа — сохранённое значение
    public static int getUnviewedCount(Context ctx) {
        if (cachedUnviewedCount >= 0) return cachedUnviewedCount;
        return ctx.getSharedPreferences("", Context.MODE_PRIVATE).getInt("unviewed_demands_count", 0);
    }

    public static void refreshCounts(Context ctx, TextView badge) {
        SharedPreferences prefs = ctx.getSharedPreferences("", Context.MODE_PRIVATE);
        new Thread(new BackgroundTask(prefs.getString("login", ""),
                prefs.getString("pass", ""), prefs, ctx, badge, (byte) 7)).start();
    }
}
