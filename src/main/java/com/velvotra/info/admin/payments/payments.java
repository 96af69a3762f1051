/*
 * Builds the payments screen for a chosen month and year and hands each reload to payments_loader.
 * onCreate assembles a vertical layout of graph, month/year filter bar, summary row and scrolling
 * list. It wraps that layout with the bottom navigation bar, then calls reloadPayments for the
 * current month. selectPeriod and reloadPayments read the spinner positions and turn them into a
 * 1-based month and a full year. They pass these, together with the shared graph, cache, summary
 * view and list container, to the loader.
 */
package com.velvotra.info.admin.payments;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.abonent.search.ui;
import com.velvotra.info.admin.nav.nav_bottom;
import com.velvotra.info.general.last_page;
import com.velvotra.info.general.theme_switch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

import unnamed.CallbackDispatcher;
import unnamed.TargetAction;

public class payments extends AppCompatActivity {

    private payments_graph graphView;
    private LinearLayout listBox;
    private Spinner spMonth, spYear;
    private TextView tvSummary;

    /**
     * Filled in onCreate from the current year down to 2008, newest first, so year spinner
     * position 0 is the current year; selectPeriod and reloadPayments map between years and
     * positions through this list.
     */
    private final List<Integer> years = new ArrayList<>();
    /**
     * A one-element array rather than a plain field, so code it is handed to can store a JSONArray
     * in slot 0 that stays in this activity across reloads.
     */
    private final JSONArray[] cachedGraph = {null};

    // текущий заголовок, например "Июнь 2026"
    private String currentHeaderTitle = "Платежи";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        theme_switch.applyWindowBackground(this);

        last_page.saveLastPage(
                this,
                "payments",
                "",
                ""
        );

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        int p = ui.dpToPx(this, 10);
        root.setPadding(p, p, p, p);

        graphView = payments_ui.createGraph(this, new CallbackDispatcher(this, (byte) 15));
        root.addView(graphView);

        Calendar cal = Calendar.getInstance();
        years.clear();
        // With a current year of 2026 this adds 19 entries, 2026 down to 2008.
        for (int year = cal.get(Calendar.YEAR); year >= 2008; year--) {
            years.add(year);
        }

        spMonth = new Spinner(this);
        spYear = new Spinner(this);

        // Calendar.MONTH is 0-based, which matches the month spinner positions that reloadPayments
        // turns into month position + 1, so the filter opens on the current month.
        root.addView(payments_ui.createFilterBar(this, spMonth, spYear, cal.get(Calendar.MONTH), years, new TargetAction(this, (byte) 17)));
        root.addView(payments_ui.createSummaryRow(this, tvSummary = new TextView(this), graphView));

        ScrollView scroll = new ScrollView(this);
        // Zero height with weight 1 lets the list take all vertical space left below the graph,
        // filter bar and summary row.
        scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        listBox = new LinearLayout(this);
        listBox.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listBox);
        root.addView(scroll);

        setContentView(nav_bottom.wrapWithNavBar(
                this,
                root,
                "payments"
        ));

        // Must come after the spinners and the years list are built, since reloadPayments reads
        // their selected positions.
        reloadPayments();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        payments_ui.logDebugInfo(this);
    }

    /**
     * Установить выбранный период в спиннерах.
     *
     * @param month 1‑12
     * @param year  полный год, например 2026
     */
    public final void selectPeriod(int month, int year) {
        // A year not in the years list or a month outside 1-12 skips everything, leaving the
        // current selection and data as they are.
        int yearIndex = years.indexOf(year);
        if (yearIndex >= 0 && month >= 1 && month <= 12) {
            spMonth.setSelection(month - 1);
            spYear.setSelection(yearIndex);
            reloadPayments();
        }
    }

    /**
     * Инициировать перезагрузку платежей для выбранного периода.
     */
    public final void reloadPayments() {
        int position = spMonth.getSelectedItemPosition();
        // Spinner positions are 0-based, so position 5 becomes month 6 for the loader; the same
        // position indexes MONTHS_TITLE, so 5 with year 2026 gives "Июнь 2026".
        int month = position + 1;
        int year = years.get(spYear.getSelectedItemPosition());

        if (position >= 0 && position < MONTHS_TITLE.length) {
            currentHeaderTitle = MONTHS_TITLE[position] + " " + year;
        } else {
            currentHeaderTitle = "Платежи";
        }

        payments_ui.logDebugInfo(this);
        payments_loader.loadPayments(this, month, year, graphView, cachedGraph, tvSummary, listBox);
    }

    // названия месяцев для заголовка
    private static final String[] MONTHS_TITLE = {
            "Январь", "Февраль", "Март", "Апрель",
            "Май", "Июнь", "Июль", "Август",
            "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"
    };
}
