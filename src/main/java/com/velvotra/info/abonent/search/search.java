/*
 * Shows the subscriber search screen. It builds a query row, a filter area and a scrolling results
 * area, then wraps them in the bottom navigation bar. When the launching intent asks for a
 * prefill, it resets the shared `filter` state and may keep a street name to resolve later. A
 * background request is started with the stored login and password, with its result posted back to
 * the main thread. Then a first search runs at once. `SearchTextWatcher` reads and writes
 * `lastAutoQuery` through the static accessors, and `reloadFilters` uses the `pendingStreetName`
 * that `onCreate` leaves behind.
 */
package com.velvotra.info.abonent.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.admin.nav.nav_bottom;
import com.velvotra.info.general.app_update;
import com.velvotra.info.general.last_page;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;


import unnamed.EditorActionDispatcher;
import unnamed.SearchTask;

public class search extends AppCompatActivity {
    public static int defaultFlag;
    private EditText etQuery;
    private LinearLayout filterBox, resultsBox;

    /**
     * Holds the last five-digit query that started an auto lookup, so `SearchTextWatcher` does not
     * start one again for the same text; it is empty when no such query is active.
     */
    private String lastAutoQuery = "";
    /**
     * Street name carried from the intent prefill until `reloadFilters` can resolve it. It is
     * empty when the screen was not opened with a prefill.
     */
    private String pendingStreetName = "";

    /**
     * These accessors take the screen as a parameter so that other classes in the package can
     * reach its private fields.
     */
    public static void setLastAutoLookupQuery(search screen, String query) {
        screen.lastAutoQuery = query;
    }

    public static LinearLayout getFilterBox(search screen) {
        return screen.filterBox;
    }

    public static String getLastAutoLookupQuery(search screen) {
        return screen.lastAutoQuery;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        last_page.saveLastPage(this, "search", "", "");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Поиск абонентов");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        app_update.checkForUpdate(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        int p = ui.dpToPx(this, 10);
        root.setPadding(p, p, p, p);

        LinearLayout searchRow = new LinearLayout(this);
        searchRow.setOrientation(LinearLayout.HORIZONTAL);
        searchRow.setGravity(Gravity.CENTER_VERTICAL);
        etQuery = new EditText(this);
        etQuery.setHint("Договор, ФИО, телефон, адрес...");
        etQuery.setTextColor(theme_palette.getTextMainColor(this));
        etQuery.setHintTextColor(theme_palette.getTextMutedColor(this));
        etQuery.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        etQuery.setMaxLines(1);
        etQuery.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        LinearLayout.LayoutParams lpEt = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        lpEt.rightMargin = ui.dpToPx(this, 6);
        etQuery.setLayoutParams(lpEt);
        etQuery.setOnEditorActionListener(new EditorActionDispatcher(this, (byte) 4));
        etQuery.addTextChangedListener(new SearchTextWatcher(this));
        searchRow.addView(etQuery);

        searchRow.addView(len_tiles.createTiles(this, new SearchTask(this, (byte) 0)));
        root.addView(searchRow);

        filterBox = new LinearLayout(this);
        filterBox.setOrientation(LinearLayout.VERTICAL);
        root.addView(filterBox);
        ScrollView scroll = new ScrollView(this);
        // Zero height with weight 1 makes the results scroller take all the vertical space left
        // under the query row and the filter box.
        scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        resultsBox = new LinearLayout(this);
        resultsBox.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(resultsBox);
        root.addView(scroll);

        setContentView(nav_bottom.wrapWithNavBar(this, root, "abonents"));
        theme.applyThemeMode(this);
        // Focus goes to the focusable root after the content is set, so the query field does not
        // take focus when the screen opens.
        root.requestFocus();
        Intent intent = getIntent();
        // The prefill only runs when `prefill_no_online` is true. It turns off online-only, clears
        // the server and takes the street id, where a null id or "0" both mean no street.
        if (intent != null && intent.getBooleanExtra("prefill_no_online", false)) {
            String streetId = intent.getStringExtra("prefill_street_id");
            String query = intent.getStringExtra("prefill_query");
            String streetName = intent.getStringExtra("prefill_street_name");
            if (streetName == null) streetName = "";

            filter.onlyOnline = false;
            filter.selectedServer = "";
            filter.selectedStreet = (streetId == null || "0".equals(streetId)) ? "" : streetId;
            // The text watcher is already attached, so this `setText` runs a search through
            // `SearchTextWatcher` and can start an auto lookup if the query is five digits.
            if (query != null && !query.isEmpty()) etQuery.setText(query);

            // With no street id, the name is resolved now and kept in `pendingStreetName` so that
            // `reloadFilters` can try again later.
            if (filter.selectedStreet.isEmpty()) streetName = prefill.resolveStreet(streetName);
            pendingStreetName = streetName;
        } else {
            pendingStreetName = "";
        }

        // The filter bar is built here only if streets are already cached; otherwise `filterBox`
        // stays empty until `reloadFilters` builds it.
        if (loader.cachedStreets != null) {
            filter.buildFilterBar(this, filterBox, loader.cachedStreets, new SearchTask(this, (byte) 1));
            theme.applyThemeMode(this);
        }

        SearchTask task = new SearchTask(this, (byte) 2);
        Handler handler = new Handler(Looper.getMainLooper());
        ResultPoster resultPoster = new ResultPoster(handler, task);
        EmptyResultCallback callback = new EmptyResultCallback();
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        String login = prefs.getString("login", "");
        String password = prefs.getString("pass", "");
        // The credentials default to "" when they were never saved. `ResultPoster` holds a
        // main-looper `Handler` and the byte-2 `SearchTask`, so the result comes back on the UI
        // thread.
        new Thread(new AbonentsRequest(login, password, "action=meta", resultPoster, callback)).start();
        // The first search does not wait for the background request and runs with auto lookup off.
        runSearch(false);
    }

    public final void runSearch(boolean autoLookup) {
        // `autoLookup` is true when the text watcher has just seen a new five-digit query, and for
        // the keyboard's search action.
        prefill.submitSearch(this, etQuery, resultsBox, autoLookup);
    }

    /**
     * Resolves the pending street again only while no street is selected, then rebuilds the filter
     * bar with the byte-3 `SearchTask`. The theme is applied again because the filter views are
     * new, and the search is run again.
     */
    public final void reloadFilters() {
        boolean noPendingStreet = pendingStreetName.isEmpty();
        if (filter.selectedStreet.isEmpty() && !noPendingStreet) {
            pendingStreetName = prefill.resolveStreet(pendingStreetName);
        }
        filter.buildFilterBar(this, filterBox, loader.cachedStreets, new SearchTask(this, (byte) 3));
        theme.applyThemeMode(this);
        runSearch(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The Up arrow closes this activity instead of going to a parent screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
