/*
 * Writes the period title and the totals produced by payments_all. setHeaderTitle builds a
 * neon-colored month and year title and pushes it to the activity, its action bar and every
 * Toolbar in the window decor. It uses applyTitle to walk the view tree. updateTotals fills either
 * a summary container linked through the target's tag or, when there is none, the target TextView
 * itself as a single line.
 */
package com.velvotra.info.admin.payments;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.theme_palette;

import unnamed.StringFormat;

public class payments_all_header {

    private static final String[] MONTHS_TITLE = {
            "Январь", "Февраль", "Март", "Апрель",
            "Май", "Июнь", "Июль", "Август",
            "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"
    };

    /**
     * A null target is ignored. An empty or null estVal hides the estimate in both the container
     * and single-line forms.
     */
    public static void updateTotals(AppCompatActivity con, TextView targetView, String totalVal, String totalUnit, String estVal, String estUnit) {
        if (targetView == null) return;

        // Получаем цвета из ядра темы
        int safeTextColor = theme_palette.getTextMainColor(con);
        int neonColor     = ContextCompat.getColor(con, R.color.neon);

        // 1. Если в теге сохранён контейнер сводки — заполняем его поля
        Object existingTag = targetView.getTag();
        // When the TextView's tag holds a ViewGroup, the fields are found inside it by their
        // string tags. Any tag not present is skipped, and the target TextView's own text is left
        // untouched.
        if (existingTag instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) existingTag;

            // Ищем поля сводки по тегам
            TextView tvLblTotal  = container.findViewWithTag("sum_lbl_total");
            TextView tvValTotal  = container.findViewWithTag("sum_val_total");
            TextView tvUnitTotal = container.findViewWithTag("sum_unit_total");

            TextView tvLblEst    = container.findViewWithTag("sum_lbl_est");
            TextView tvValEst    = container.findViewWithTag("sum_val_est");
            TextView tvUnitEst   = container.findViewWithTag("sum_unit_est");

            boolean hasCalc = (estVal != null && !estVal.isEmpty());

            // Блок итоговой суммы
            if (tvLblTotal != null) { tvLblTotal.setText("Итого "); tvLblTotal.setTextColor(safeTextColor); tvLblTotal.setTypeface(null, Typeface.NORMAL); }
            if (tvValTotal != null) { tvValTotal.setText(totalVal); tvValTotal.setTextColor(neonColor); tvValTotal.setTypeface(null, Typeface.BOLD); }
            if (tvUnitTotal != null) { tvUnitTotal.setText(totalUnit); tvUnitTotal.setTextColor(safeTextColor); tvUnitTotal.setTypeface(null, Typeface.NORMAL); }

            // Блок расчетной суммы
            if (tvLblEst != null) {
                tvLblEst.setText("   Расчет ");
                tvLblEst.setTextColor(safeTextColor);
                tvLblEst.setTypeface(null, Typeface.NORMAL);
                // Visibility is reset on every call, so an estimate shown for one period
                // disappears when the next period has none.
                tvLblEst.setVisibility(hasCalc ? View.VISIBLE : View.GONE);
            }
            if (tvValEst != null) {
                tvValEst.setText(hasCalc ? estVal : "");
                tvValEst.setTextColor(neonColor); // неоновый цвет
                tvValEst.setTypeface(null, Typeface.BOLD); // жирный
                tvValEst.setVisibility(hasCalc ? View.VISIBLE : View.GONE);
            }
            if (tvUnitEst != null) {
                tvUnitEst.setText(hasCalc ? estUnit : "");
                tvUnitEst.setTextColor(safeTextColor);
                tvUnitEst.setTypeface(null, Typeface.NORMAL);
                tvUnitEst.setVisibility(hasCalc ? View.VISIBLE : View.GONE);
            }
            return;
        }

        // 2. Если контейнера нет — выводим итог одной строкой.
        targetView.setTypeface(null, Typeface.NORMAL);
        targetView.setTextColor(safeTextColor);

        boolean hasCalcFallback = (estVal != null && !estVal.isEmpty());
        // The single-line form receives the same pieces as the container form; the estimate part
        // is appended only when estVal is non-empty, otherwise an empty string is added.
        StringBuilder ssb = new StringBuilder(StringFormat.format("Итого ", totalVal, totalUnit));

        ssb.append(hasCalcFallback ? StringFormat.format("   Расчет ", estVal, estUnit) : "");

        targetView.setText(ssb.toString());
    }

    /**
     * Sets the title on any Toolbar found and also overwrites the text and color of each TextView
     * directly inside it. Other ViewGroups are searched recursively, a Toolbar's children are not
     * searched further, and plain views are ignored.
     */
    public static void applyTitle(View v, SpannableString ss, int textColor) {
        if (v instanceof Toolbar) {
            Toolbar tb = (Toolbar) v;
            tb.setTitle(ss);
            tb.setTitleTextColor(textColor);
            for (int i = 0; i < tb.getChildCount(); i++) {
                View child = tb.getChildAt(i);
                if (child instanceof TextView) {
                    TextView tv = (TextView) child;
                    tv.setText(ss);
                    tv.setTextColor(textColor);
                }
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyTitle(vg.getChildAt(i), ss, textColor);
            }
        }
    }

    public static void setHeaderTitle(AppCompatActivity con, int month, int year) {
        // payments_all passes 0 for a missing month or year, which fails this check and leaves the
        // current title in place. Month 6 and year 2026 give "Июнь 2026".
        if (month < 1 || month > 12 || year <= 0) return;

        int neonColor = ContextCompat.getColor(con, R.color.neon);

        String title =
                MONTHS_TITLE[month - 1] + " " + year;

        SpannableString ss = new SpannableString(title);
        // The span covers the whole text, so the neon color travels with the title to every place
        // it is set below.
        ss.setSpan(new ForegroundColorSpan(neonColor), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Устанавливаем заголовок для самой Activity
        con.setTitle(ss);

        // Включаем показ заголовка и задаём текст для ActionBar
        ActionBar actionBar = con.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE, ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setTitle(ss);
        }

        // Рекурсивно выставляем заголовок в декоре окна
        if (con.getWindow() != null) {
            applyTitle(con.getWindow().getDecorView(), ss, neonColor);
        }
    }
}
