/*
 * The staff screens' bottom bar. createNavBar builds one row of items (demands, search, payments,
 * tariff stats, add account, reviews, theme, version, logout) with the current one in neon; the
 * demands item carries the unviewed badge, handed back through badge[0]. Inside admin.main the
 * items switch sections through the navigator; on the other staff screens (navigator null) they
 * open the screen of that section. wrapWithNavBar puts a screen's content above the bar.
 */
package com.velvotra.info.admin.nav;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.admin.main;
import com.velvotra.info.admin.payments.payments;
import com.velvotra.info.admin.stats.tarif_stats;
import com.velvotra.info.general.last_page;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import unnamed.ActivityTransitionCompat;
import unnamed.MainNavigator;
import unnamed.NavItemClickListener;
import unnamed.NavigationClickListener;
import unnamed.SpeedClickListener;

public class nav_bottom {

    // ключ раздела, значок, подпись
    private static final String[][] ITEMS = {
            {"demands", "📋", "Заявки"}, {"search", "🔍", "Поиск"}, {"payments", "💳", "Платежи"},
            {"stats", "📊", "Тарифы"}, {"add_account", "➕", "Учетка"}, {"polls", "⭐", "Отзывы"},
            {"themes", "🎨", "Тема"}, {"version", "ℹ️", "Версия"}, {"logout", "🚪", "Выход"}};

    public static View createNavBar(Activity a, String current, int unviewed, TextView[] badge, MainNavigator nav) {
        HorizontalScrollView scroll = new HorizontalScrollView(a);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setBackgroundColor(theme_palette.getCardColor(a));
        LinearLayout row = new LinearLayout(a);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row);
        int neon = ContextCompat.getColor(a, R.color.neon);
        for (String[] it : ITEMS) {
            String key = it[0];
            boolean selected = key.equals(current);
            FrameLayout cell = new FrameLayout(a);
            LinearLayout item = new LinearLayout(a);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            int p = theme.dpToPx(a, 8);
            item.setPadding(p, p / 2, p, p / 2);
            TextView icon = new TextView(a);
            icon.setText(it[1]);
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            icon.setGravity(Gravity.CENTER);
            item.addView(icon);
            TextView label = new TextView(a);
            label.setTag("keep_text_color");
            label.setText(it[2]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setTextColor(selected ? neon : theme_palette.getTextMutedColor(a));
            item.addView(label);
            cell.addView(item);
            if ("demands".equals(key)) {
                TextView b = new TextView(a);
                b.setTag("keep_text_color");
                b.setTextColor(Color.WHITE);
                b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                b.setGravity(Gravity.CENTER);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(0xFFEF4444);
                bg.setCornerRadius(theme.dpToPx(a, 8));
                b.setBackground(bg);
                b.setPadding(theme.dpToPx(a, 4), 0, theme.dpToPx(a, 4), 0);
                cell.addView(b, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                new SpeedClickListener(b, unviewed).run();
                badge[0] = b;
            }
            if ("search".equals(key)) cell.setOnClickListener(new NavigationClickListener(nav, a, (byte) 0));
            else if ("polls".equals(key)) cell.setOnClickListener(new NavigationClickListener(nav, a, (byte) 1));
            else if ("logout".equals(key)) cell.setOnClickListener(new NavigationClickListener(nav, a, (byte) 2));
            else if ("version".equals(key)) cell.setOnClickListener(new NavItemClickListener(a, (byte) 0));
            else if ("themes".equals(key)) cell.setOnClickListener(new NavItemClickListener(a, (byte) 1));
            else cell.setOnClickListener(v -> open(a, nav, key));
            row.addView(cell);
        }
        return scroll;
    }

    // Раздел заявок, платежей, статистики или добавления учетки
    private static void open(Activity a, MainNavigator nav, String key) {
        if (nav != null) {
            nav.target.switchSection(key, true);
        } else if ("payments".equals(key)) {
            if (!(a instanceof payments)) openScreen(a, payments.class);
        } else if ("stats".equals(key)) {
            if (!(a instanceof tarif_stats)) openScreen(a, tarif_stats.class);
        } else if ("add_account".equals(key)) {
            if (!(a instanceof com.velvotra.info.add_account.main)) openScreen(a, com.velvotra.info.add_account.main.class);
        } else {
            last_page.saveLastPage(a, "demands", "0", "");
            openScreen(a, main.class);
        }
    }

    // Открывает экран без анимации; текущий закрывается, если это не admin.main
    public static void openScreen(Activity a, Class<?> cls) {
        Intent intent = new Intent(a, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        a.startActivity(intent, ActivityOptions.makeCustomAnimation(a, 0, 0).toBundle());
        if (a instanceof main) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityTransitionCompat.removeCloseAnimation(a);
        a.finish();
    }

    public static LinearLayout wrapWithNavBar(Activity a, View content, String current) {
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView[] badge = new TextView[1];
        root.addView(createNavBar(a, current, nav_fragment.getUnviewedCount(a), badge, null));
        nav_fragment.refreshCounts(a, badge[0]);
        return root;
    }
}
