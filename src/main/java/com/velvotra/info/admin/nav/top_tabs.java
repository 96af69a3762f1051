/*
 * The active / archive / add tabs above the demands list: titles with the cached counts, the
 * current list mode underlined in neon, and the loading dialog that list_loader closes.
 */
package com.velvotra.info.admin.nav;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.admin.main;
import com.velvotra.info.general.theme_palette;

public class top_tabs {

    public static void updateTabTitles(main a) {
        TextView active = a.findViewById(R.id.tab_demands_active);
        TextView archive = a.findViewById(R.id.tab_demands_archive);
        TextView add = a.findViewById(R.id.tab_demands_add);
        if (active == null || archive == null) return;
        boolean inArchive = "1".equals(a.view_archive);
        style(a, active, "Активные" + count(nav_fragment.cachedActiveCount), !inArchive);
        style(a, archive, "Архив" + count(nav_fragment.cachedArchiveCount), inArchive);
        if (add != null) style(a, add, "+ Добавить", false);
    }

    private static String count(int n) {
        return n >= 0 ? " (" + n + ")" : "";
    }

    private static void style(main a, TextView tab, String text, boolean selected) {
        tab.setTag("keep_text_color");
        tab.setText(text);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        tab.setTextColor(selected ? ContextCompat.getColor(a, R.color.neon) : theme_palette.getTextMutedColor(a));
    }

    public static void showProgress(main a) {
        if (a.isFinishing()) return;
        if (a.progressDialog == null) {
            a.progressDialog = new AlertDialog.Builder(a).setMessage("Загрузка заявок...").create();
        }
        if (!a.progressDialog.isShowing()) a.progressDialog.show();
    }
}
