/*
 * Runs the admin main screen: a demands list that is always in the layout, plus other sections
 * (search, payments, tariff stats, add account, reviews, logout) that are built in code inside a
 * separate container whenever switchSection is called. onCreate checks the session, reads the
 * stored login and password, restores the last route from "last_route_prefs" or the launch intent,
 * and then either sets up demands directly or calls switchSection; it may also reopen a detail
 * screen on top. currentSection, view_archive, the credentials and badgeHolder are shared by the
 * navigation code, the reload calls and the broadcast receiver. onResume registers demandReceiver
 * for new-demand broadcasts and onPause unregisters it, so the alert dialog only appears while the
 * screen is in the foreground.
 */
package com.velvotra.info.admin;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velvotra.info.R;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.search.embed;
import com.velvotra.info.abonent.search.ui;
import com.velvotra.info.add_account.form;
import com.velvotra.info.admin.nav.nav_bottom;
import com.velvotra.info.admin.nav.nav_fragment;
import com.velvotra.info.admin.nav.tabs;
import com.velvotra.info.admin.nav.top_tabs;
import com.velvotra.info.admin.payments.payments_graph;
import com.velvotra.info.admin.payments.payments_ui;
import com.velvotra.info.demand.adapter;
import com.velvotra.info.demand.list_loader;
import com.velvotra.info.general.app_update;
import com.velvotra.info.general.last_page;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.general.theme_switch;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

import unnamed.RunnableClickListener;
import unnamed.EditorActionDispatcher;
import unnamed.MainClickListener;
import unnamed.MainNavigator;
import unnamed.MultiCallback;
import unnamed.BuildCheck;
import unnamed.ScreenUpdateCallback;
import unnamed.LegacyReceiverRegistrar;
import unnamed.BackgroundTask;
import unnamed.StatsCallback;
import unnamed.ReceiverRegistrar;
import unnamed.PairAction;
import unnamed.DemandsTabClickListener;
import unnamed.RunnableDialogListener;
import unnamed.DismissDialogListener;
import unnamed.BackButtonListener;
import unnamed.UiUpdateTask;

public class main extends AppCompatActivity {

    public static final String APP_VERSION = "ver 202612081828";
    /**
     * Passed unchanged to every loadPosts call in this class, which never assigns it, so it stays
     * empty unless set from outside.
     */
    public static String user_token = "";

    /**
     * Demands list mode, passed to loadPosts and stored as the saved route's page. onCreate only
     * accepts "0" or "1" from the intent or the saved route, but setViewArchive stores any string
     * it is given.
     */
    public String view_archive = "0";
    /**
     * Read from preferences in onCreate. Both credentials are passed to every loadPosts call and
     * to the messaging-token callback.
     */
    private String currentLogin = "";
    private String currentPass  = "";
    /**
     * Key of the visible section. switchSection compares against it to skip rebuilding, so its
     * initial "demands" matters for onCreate.
     */
    private String currentSection = "demands";
    /**
     * Section to return to when logout is cancelled. It is set only when logout is entered from
     * another section.
     */
    private String sectionBeforeLogout = "demands";

    /**
     * Assigned in onCreate and null if the layout lacks it, in which case the bottom bar is never
     * built.
     */
    private FrameLayout adminBottomBar;

    public RecyclerView recyclerView;
    public AlertDialog progressDialog;
    public adapter adapter;

    /**
     * One-element holder, so nav_bottom.createNavBar and the tabs helpers can share and replace
     * the badge TextView; code here reads slot 0 only after the bar is rebuilt.
     */
    private final TextView[] badgeHolder = new TextView[1];

    /**
     * Handles each new-demand broadcast: it refreshes badges, then shows a blocking dialog that
     * lets the user reload the demand list.
     */
    private final BroadcastReceiver demandReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Runs before the isFinishing check, so badge counts update even when no dialog will
            // be shown.
            tabs.refreshBadge(main.this, badgeHolder);
            String title    = intent.getStringExtra("title");
            String body     = intent.getStringExtra("body");
            // Switches to the active demands and reloads them when the button is tapped.
            Runnable refreshDemands = new DemandsReloader(main.this);

            // Stops before any dialog is built for an activity that is closing.
            if (isFinishing())
                return;

            // Only a nav_fragment in the fragment container gets the fresh unviewed count; any
            // other fragment, or none, is left alone.
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
            if (current instanceof nav_fragment) {
                ((nav_fragment) current).updateBadge(nav_fragment.getUnviewedCount(main.this));
            }

            // Built in code so the body can use 20sp text; a missing body extra shows as empty
            // text instead of null.
            TextView msgView = new TextView(main.this);
            msgView.setText(body != null ? body : "");
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Converts 20dp to pixels for each side using the screen density, e.g. 40px at density
            // 2.0; the cast truncates any fraction.
            msgView.setPadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()),
                    (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()),
                    (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()),
                    (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));

            // setCancelable(false) forces a choice: the positive button runs refreshDemands and
            // the negative one only dismisses. The title falls back to a fixed text when the extra
            // is missing.
            new AlertDialog.Builder(main.this)
                    .setTitle("🔔 " + (title != null ? title : "Поступила новая заявка!"))
                    .setView(msgView)
                    .setCancelable(false)
                    .setPositiveButton("Обновить заявки", new RunnableDialogListener(refreshDemands))
                    .setNegativeButton("Закрыть", new DismissDialogListener())
                    .show();
        }
    };

    public static String getCurrentLogin(main a) {
        return a.currentLogin;
    }

    public static String getCurrentPass(main a) {
        return a.currentPass;
    }

    /**
     * True only while the demands list is the selected section.
     */
    public final boolean isDemandsSection() {
        return "demands".equals(currentSection);
    }

    /**
     * Moves the screen to a section key. It rebuilds the bottom bar, then either hands demands to
     * tabs.showDemands or hides the demands root and builds the requested section from scratch in
     * the extra container. reload only matters for demands.
     */
    public final void switchSection(final String section, final boolean reload) {

        // Reselecting the current section never rebuilds anything. Only demands with reload=true
        // refetches, e.g. tapping search twice does nothing, while reselecting demands with reload
        // shows progress and calls loadPosts.
        if (section.equals(currentSection)) {
            if ("demands".equals(section) && reload) {
                top_tabs.showProgress(main.this);
                list_loader.loadPosts(main.this, currentLogin, currentPass, view_archive, user_token);
            }
            return;
        }

        // Remembers where logout was entered from, e.g. payments, so the cancel handler can go
        // back. The check keeps "logout" itself from being stored.
        if ("logout".equals(section) && !"logout".equals(currentSection))
            sectionBeforeLogout = currentSection;

        // Updated before any view work, so it changes even when the section roots below are
        // missing and nothing else is shown.
        currentSection = section;

        // The bar is rebuilt on every switch so its selected item follows the new section. It
        // receives the current unviewed count and the shared badge holder.
        if (adminBottomBar != null) {
            adminBottomBar.removeAllViews();
            adminBottomBar.addView(nav_bottom.createNavBar(main.this, section,
                    nav_fragment.getUnviewedCount(main.this), badgeHolder,
                    new MainNavigator(this)));
            // Called after createNavBar so it reads whatever badge view the rebuilt bar left in
            // slot 0.
            nav_fragment.refreshCounts(main.this, badgeHolder[0]);
        }

        {
            final View demandsRoot = findViewById(R.id.demands_section_root);
            final FrameLayout extraContainer =
                    findViewById(R.id.extra_section_container);

            // If either root is missing from the layout, the method ends having changed only
            // currentSection and the bar.
            if (demandsRoot != null && extraContainer != null) {
                if ("demands".equals(section)) {
                    // The demands path returns here, so the visibility and theme steps at the end
                    // of this method are skipped; tabs.showDemands owns that part.
                    tabs.showDemands(main.this, demandsRoot, extraContainer, reload,
                            view_archive, currentLogin, currentPass, user_token);
                    return;
                } else {
                    // Hides the list and clears the container, so every visit builds fresh views
                    // and any state of the previous section is dropped.
                    demandsRoot.setVisibility(View.GONE);
                    extraContainer.removeAllViews();

                    if ("search".equals(section)) {
                        extraContainer.addView(embed.buildView(main.this));
                        tabs.selectTab(main.this, "Поиск абонентов");
                        // Saves the section with empty extras so the next launch can reopen it.
                        last_page.saveLastPage(main.this, section, "", "");
                    } else if ("payments".equals(section)) {
                        // The payments section consists of the graph, a year/month filter bar, a
                        // summary row and a scrollable data list. All of them are wired to one
                        // refresh task.
                        final int side = ui.dpToPx(main.this, 10);
                        final LinearLayout paymentsRoot = new LinearLayout(main.this);
                        paymentsRoot.setOrientation(LinearLayout.VERTICAL);
                        paymentsRoot.setPadding(side, side, side, side);

                        // Filled only after the graph is created but before the filter bar is
                        // built. It is shared by reference with the refresh task and the
                        // callbacks.
                        final ArrayList<Integer> pYears = new ArrayList<>();
                        // One-element holder so the refresh task and its callbacks can replace the
                        // payments JSON in place; it starts null.
                        final JSONArray[] pPayState = {null};

                        final Spinner pYearSpin  = new Spinner(main.this);
                        final Spinner pMonthSpin = new Spinner(main.this);
                        final TextView pSummaryView = new TextView(main.this);

                        final ScrollView graphScroll = new ScrollView(main.this);
                        // Height 0 with weight 1 makes the scroll area take the space left under
                        // the graph, filter and summary.
                        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
                        graphScroll.setLayoutParams(scrollParams);
                        final LinearLayout graphDataContainer = new LinearLayout(main.this);
                        graphDataContainer.setOrientation(LinearLayout.VERTICAL);
                        graphScroll.addView(graphDataContainer);

                        // Holder needed because pRefreshUi is created before the graph exists;
                        // slot 0 is filled right after.
                        final payments_graph[] paymentsGraph = new payments_graph[1];

                        // Built with the still-empty graph holder and years list; both are filled
                        // before pRefreshUi.run is first called.
                        final UiUpdateTask pRefreshUi = new UiUpdateTask(pYearSpin, pYears, pMonthSpin, main.this,
                                paymentsGraph, pPayState, pSummaryView, graphDataContainer);

                        paymentsGraph[0] = payments_ui.createGraph(main.this,
                                new ScreenUpdateCallback(pYears, pYearSpin, pMonthSpin, pRefreshUi, (byte) 6));

                        Calendar now = Calendar.getInstance();
                        // Years run from the current year down to 2008 inclusive, newest first, so
                        // index 0 is always the current year.
                        for (int y = now.get(Calendar.YEAR); y >= 2008; y--) pYears.add(y);

                        paymentsRoot.addView(paymentsGraph[0]);
                        // Calendar.MONTH is zero-based (January is 0), and that is the value
                        // passed as the month to preselect.
                        paymentsRoot.addView(payments_ui.createFilterBar(main.this, pYearSpin, pMonthSpin,
                                now.get(Calendar.MONTH), pYears, pRefreshUi));
                        paymentsRoot.addView(payments_ui.createSummaryRow(main.this, pSummaryView, paymentsGraph[0]));
                        paymentsRoot.addView(graphScroll);
                        // First refresh runs only after every view it touches has been added.
                        pRefreshUi.run();

                        // Added to the container only after the first refresh has been started.
                        extraContainer.addView(paymentsRoot);
                        tabs.selectTab(main.this, "Платежи");
                        last_page.saveLastPage(main.this, section, "", "");
                    } else if ("stats".equals(section)) {
                        // The stats section is a hidden back button, a header and a scrolling
                        // list, all driven by one background task that is shared with the back
                        // button.
                        final int side = theme.dpToPx(main.this, 10);
                        LinearLayout statsRoot = new LinearLayout(main.this);
                        statsRoot.setOrientation(LinearLayout.VERTICAL);
                        statsRoot.setPadding(side, side, side, side);

                        Button statBackBtn = new Button(main.this);
                        statBackBtn.setText("← Назад к списку скоростей");
                        // Starts hidden; the task and its callback receive this button to manage
                        // it.
                        statBackBtn.setVisibility(View.GONE);
                        theme.styleButton(main.this, statBackBtn);
                        LinearLayout.LayoutParams statBackParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        statBackParams.bottomMargin = theme.dpToPx(main.this, 8);
                        statBackBtn.setLayoutParams(statBackParams);
                        statsRoot.addView(statBackBtn);

                        TextView statHeader = new TextView(main.this);
                        statHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        statHeader.setTypeface(null, Typeface.BOLD);
                        statHeader.setTextColor(theme_palette.getTextMainColor(main.this));
                        statHeader.setPadding(0, 0, 0, theme.dpToPx(main.this, 8));
                        statsRoot.addView(statHeader);

                        ScrollView statScroll = new ScrollView(main.this);
                        statScroll.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                        LinearLayout statListContainer = new LinearLayout(main.this);
                        statListContainer.setOrientation(LinearLayout.VERTICAL);
                        statScroll.addView(statListContainer);
                        statsRoot.addView(statScroll);

                        StatsCallback statsCallback = new StatsCallback(statBackBtn, statHeader, statListContainer, main.this);
                        // One-element holder so the back button's listener and the initial load
                        // call the same task object.
                        final Runnable[] statsLoadRef = new Runnable[1];
                        statsLoadRef[0] = new BackgroundTask(statBackBtn, statHeader, statListContainer, main.this, statsCallback, (byte) 10);
                        statBackBtn.setOnClickListener(new RunnableClickListener(statsLoadRef, (byte) 1));

                        // Starts the first load before the section is attached to the container.
                        statsLoadRef[0].run();
                        extraContainer.addView(statsRoot);
                        tabs.selectTab(main.this, "Статистика тарифов");
                        last_page.saveLastPage(main.this, section, "", "");
                    } else if ("add_account".equals(section)) {
                        // The form view is built entirely by form.createAddAccountView.
                        extraContainer.addView(form.createAddAccountView(main.this));
                        tabs.selectTab(main.this, "Добавление учетки");
                        last_page.saveLastPage(main.this, section, "", "");
                    } else if ("polls".equals(section)) {
                        // The reviews section is a search row, a count label and a scrolling list.
                        // One background task serves the button, the keyboard search action and
                        // the first load.
                        final int side = theme.dpToPx(main.this, 10);
                        LinearLayout rateRoot = new LinearLayout(main.this);
                        rateRoot.setOrientation(LinearLayout.VERTICAL);
                        rateRoot.setPadding(side, side, side, side);

                        // Shared mutable offset passed to the task; it starts at 0 each time the
                        // section is rebuilt.
                        final int[] rateOffset = {0};

                        // Строка поиска
                        LinearLayout searchRow = new LinearLayout(main.this);
                        searchRow.setOrientation(LinearLayout.HORIZONTAL);
                        searchRow.setGravity(Gravity.CENTER_VERTICAL);
                        LinearLayout.LayoutParams searchRowParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        searchRowParams.bottomMargin = theme.dpToPx(main.this, 8);
                        searchRow.setLayoutParams(searchRowParams);

                        EditText rateSearch = new EditText(main.this);
                        rateSearch.setHint("Поиск: договор, ФИО, текст...");
                        rateSearch.setSingleLine(true);
                        // Shows a search action on the keyboard, which the editor listener below
                        // routes to the same task.
                        rateSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                        theme.styleEditText(main.this, rateSearch);
                        LinearLayout.LayoutParams searchInputParams = new LinearLayout.LayoutParams(
                                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        searchInputParams.rightMargin = theme.dpToPx(main.this, 6);
                        rateSearch.setLayoutParams(searchInputParams);
                        searchRow.addView(rateSearch);

                        Button rateSearchBtn = new Button(main.this);
                        rateSearchBtn.setText("Найти");
                        rateSearchBtn.setSingleLine(true);
                        theme.styleButton(main.this, rateSearchBtn);
                        searchRow.addView(rateSearchBtn);
                        rateRoot.addView(searchRow);

                        TextView rateCountLabel = new TextView(main.this);
                        rateCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        rateCountLabel.setTypeface(null, Typeface.BOLD);
                        rateCountLabel.setTextColor(theme_palette.getTextMainColor(main.this));
                        rateCountLabel.setPadding(0, 0, 0, theme.dpToPx(main.this, 6));
                        rateRoot.addView(rateCountLabel);

                        ScrollView rateScroll = new ScrollView(main.this);
                        rateScroll.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                        LinearLayout rateListContainer = new LinearLayout(main.this);
                        rateListContainer.setOrientation(LinearLayout.VERTICAL);
                        rateScroll.addView(rateListContainer);
                        rateRoot.addView(rateScroll);

                        // A single task instance means the button, the keyboard action and the
                        // first load share rateOffset and the same views.
                        BackgroundTask searchTask = new BackgroundTask(rateSearch, rateCountLabel, main.this, rateListContainer, rateOffset, (byte) 9);
                        rateSearchBtn.setOnClickListener(new BackButtonListener(searchTask, (byte) 8));
                        rateSearch.setOnEditorActionListener(new EditorActionDispatcher(searchTask, (byte) 3));
                        // Runs at once so the list is filled without a search term being entered.
                        searchTask.run();

                        extraContainer.addView(rateRoot);
                        // Tab title shown for this section; it is the only reviews-specific text
                        // set outside the views.
                        tabs.selectTab(main.this, "Отзывы");
                        last_page.saveLastPage(main.this, section, "", "");
                    } else if ("logout".equals(section)) {
                        // Captured now, because sectionBeforeLogout may change before cancel is
                        // tapped.
                        final String prevLogout = sectionBeforeLogout;
                        PairAction logoutCancelHandler = new PairAction(main.this, prevLogout, (byte) 17);

                        boolean isDark = theme.isDarkTheme(main.this);
                        // An empty login leaves out the "current user" line below.
                        String userLogin = getSharedPreferences("", MODE_PRIVATE).getString("login", "");
                        // The border color follows the dark or light theme.
                        String lkrBorder     = isDark ? "#3B3E4B" : "#CBD5E1";

                        LinearLayout logoutRoot = new LinearLayout(main.this);
                        logoutRoot.setOrientation(LinearLayout.VERTICAL);
                        logoutRoot.setGravity(Gravity.CENTER);
                        logoutRoot.setBackgroundColor(theme_palette.getMainColor(main.this));
                        int lkrPad = theme.dpToPx(main.this, 20);
                        logoutRoot.setPadding(lkrPad, lkrPad, lkrPad, lkrPad);

                        LinearLayout lkrCard = new LinearLayout(main.this);
                        lkrCard.setOrientation(LinearLayout.VERTICAL);
                        lkrCard.setGravity(Gravity.CENTER_HORIZONTAL);
                        int lkrCardPad = theme.dpToPx(main.this, 20);
                        lkrCard.setPadding(lkrCardPad, lkrCardPad, lkrCardPad, lkrCardPad);
                        GradientDrawable lkrCardBg = new GradientDrawable();
                        lkrCardBg.setColor(theme_palette.getCardColor(main.this));
                        // A 1dp border and 12dp corners draw the card outline.
                        lkrCardBg.setStroke(theme.dpToPx(main.this, 1), Color.parseColor(lkrBorder));
                        lkrCardBg.setCornerRadius(theme.dpToPx(main.this, 12));
                        lkrCard.setBackground(lkrCardBg);
                        lkrCard.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        TextView lkrIcon = new TextView(main.this);
                        lkrIcon.setText("🔒");
                        lkrIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
                        lkrIcon.setGravity(Gravity.CENTER);
                        lkrCard.addView(lkrIcon);

                        TextView lkrTitle = new TextView(main.this);
                        lkrTitle.setText("Выход из аккаунта");
                        lkrTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                        lkrTitle.setTypeface(null, Typeface.BOLD);
                        lkrTitle.setTextColor(theme_palette.getTextMainColor(main.this));
                        lkrTitle.setGravity(Gravity.CENTER);
                        lkrTitle.setPadding(0, theme.dpToPx(main.this, 10), 0, theme.dpToPx(main.this, 6));
                        lkrCard.addView(lkrTitle);

                        // The login line appears only when a login is stored.
                        if (!userLogin.isEmpty()) {
                            TextView lkrLoginView = new TextView(main.this);
                            // Same tag as the logout button; both views set an explicit text color
                            // of their own.
                            lkrLoginView.setTag("keep_text_color");
                            lkrLoginView.setText("Текущий пользователь: " + userLogin);
                            lkrLoginView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            lkrLoginView.setTypeface(null, Typeface.BOLD);
                            lkrLoginView.setTextColor(ContextCompat.getColor(main.this, R.color.neon));
                            lkrLoginView.setGravity(Gravity.CENTER);
                            lkrLoginView.setPadding(0, 0, 0, theme.dpToPx(main.this, 10));
                            lkrCard.addView(lkrLoginView);
                        }

                        TextView lkrDesc = new TextView(main.this);
                        lkrDesc.setText("Вы действительно хотите завершить сеанс?\nДля повторного входа потребуется ввести логин и пароль.");
                        lkrDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        lkrDesc.setTextColor(theme_palette.getTextMutedColor(main.this));
                        lkrDesc.setGravity(Gravity.CENTER);
                        lkrDesc.setPadding(0, 0, 0, theme.dpToPx(main.this, 20));
                        lkrCard.addView(lkrDesc);

                        Button lkrLogoutBtn = new Button(main.this);
                        lkrLogoutBtn.setTag("keep_text_color");
                        lkrLogoutBtn.setText("Выйти из аккаунта");
                        lkrLogoutBtn.setTextColor(Color.WHITE);
                        lkrLogoutBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        lkrLogoutBtn.setTypeface(null, Typeface.BOLD);
                        // Keeps the label as written instead of upper-cased.
                        lkrLogoutBtn.setAllCaps(false);
                        GradientDrawable lkrLogoutBg = new GradientDrawable();
                        lkrLogoutBg.setColor(0xFFDC2626);
                        lkrLogoutBg.setCornerRadius(theme.dpToPx(main.this, 8));
                        lkrLogoutBtn.setBackground(lkrLogoutBg);
                        LinearLayout.LayoutParams lkrLogoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lkrLogoutParams.bottomMargin = theme.dpToPx(main.this, 10);
                        lkrLogoutBtn.setLayoutParams(lkrLogoutParams);
                        // The confirm action is delegated to MainClickListener with this activity.
                        lkrLogoutBtn.setOnClickListener(new MainClickListener(this, (byte) 0));
                        lkrCard.addView(lkrLogoutBtn);

                        Button lkrCancelBtn = new Button(main.this);
                        lkrCancelBtn.setText("Отмена");
                        theme.styleButton(main.this, lkrCancelBtn);
                        lkrCancelBtn.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Cancel runs the handler built with the section remembered before logout.
                        lkrCancelBtn.setOnClickListener(new BackButtonListener(logoutCancelHandler, (byte) 7));
                        lkrCard.addView(lkrCancelBtn);

                        logoutRoot.addView(lkrCard);
                        extraContainer.addView(logoutRoot);
                        // Unlike other sections, logout is never saved as the last page; onCreate
                        // also maps a saved "logout" to demands.
                        tabs.selectTab(main.this, "Выход");
                    } else {
                        // Неизвестный раздел — показываем заявки
                        tabs.showDemands(main.this, demandsRoot, extraContainer, reload,
                                view_archive, currentLogin, currentPass, user_token);
                        return;
                    }
                }
                // Reached only by the non-demands branches: it shows the freshly built section and
                // applies the theme to its new views.
                extraContainer.setVisibility(View.VISIBLE);
                theme.applyThemeMode(main.this);
                return;
            }
        }
    }

    /**
     * Switches between list modes; an equal flag is a no-op, so no duplicate reload happens. It
     * does not check that demands is the visible section.
     */
    public final void setViewArchive(String flag) {
        if (view_archive.equals(flag)) return;
        view_archive = flag;
        // Saved before reloading, so a restart reopens the same mode even if the load fails.
        last_page.saveLastPage(main.this, "demands", flag, "");
        top_tabs.updateTabTitles(main.this);
        top_tabs.showProgress(main.this);
        list_loader.loadPosts(main.this, currentLogin, currentPass, view_archive, user_token);
    }

    /**
     * Sets up the screen, restores the last route and launches the messaging-token request.
     * Everything after the session check depends on that check passing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        theme_switch.applyWindowBackground(main.this);

        // On a failed check it returns before setContentView, so no views, receivers or loads are
        // set up and the fields keep their defaults.
        if (!start.checkSession(main.this)) return;

        SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
        currentLogin = prefs.getString("login", "");
        currentPass  = prefs.getString("pass",  "");

        setContentView(R.layout.activity_main);

        // Called after setContentView, once the screen content exists.
        app_update.checkForUpdate(this);

        adminBottomBar = findViewById(R.id.admin_bottom_bar);

        // On Android 13 and above, the notification permission must be requested at runtime; 101
        // is the request code passed to that request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(main.this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        101);
            }
        }

        final MainNavigator navListener = new MainNavigator(this);

        TextView tabAdd     = findViewById(R.id.tab_demands_add);
        TextView tabActive  = findViewById(R.id.tab_demands_active);
        TextView tabArchive = findViewById(R.id.tab_demands_archive);
        // Tab listeners are wired only when both the active and archive tabs exist; the add tab is
        // optional.
        if (tabActive != null && tabArchive != null) {
            if (tabAdd != null) tabAdd.setOnClickListener(new MainClickListener(this, (byte) 1));
            tabActive.setOnClickListener(new DemandsTabClickListener(navListener, (byte) 0));
            tabArchive.setOnClickListener(new DemandsTabClickListener(navListener, (byte) 1));
            top_tabs.updateTabTitles(main.this);
        }

        SharedPreferences routePrefs = getSharedPreferences("last_route_prefs", MODE_PRIVATE);
        // The saved route has a section key, a page value (the list mode for demands, an address
        // for the detail screens) and a tab.
        String savedSection = routePrefs.getString("admin_screen", "demands");
        String savedPage = routePrefs.getString("admin_extra1", "");
        String savedTab = routePrefs.getString("admin_extra2", "");
        BaseBundle intentExtrasLR = getIntent().getExtras();
        if (intentExtrasLR != null) {
            String vaFromIntent = intentExtrasLR.getString("view_archive", null);
            // An intent value of "0" or "1" wins and forces demands, e.g. "1" opens the archive
            // even if payments was saved. Any other value is ignored, and the saved page is used
            // only when the saved section is demands.
            if ("0".equals(vaFromIntent) || "1".equals(vaFromIntent)) {
                view_archive = vaFromIntent;
                savedSection = "demands";
            } else if ("demands".equals(savedSection)
                    && ("0".equals(savedPage) || "1".equals(savedPage))) {
                view_archive = savedPage;
            }
        } else if ("demands".equals(savedSection)
                && ("0".equals(savedPage) || "1".equals(savedPage))) {
            view_archive = savedPage;
        }
        // The detail screens are reopened over the search section, so going back from them lands
        // on search.
        boolean _resumeDetail = "detail".equals(savedSection) || "pc_preview".equals(savedSection);
        String _initSection = _resumeDetail ? "search" : savedSection;
        // A null, empty or logout key falls back to demands, so an app restart never opens the
        // logout card.
        if (_initSection == null || _initSection.isEmpty() || "logout".equals(_initSection))
            _initSection = "demands";

        // Demands is set up inline because currentSection already starts as "demands";
        // switchSection would hit its same-section check and return without building the bar.
        if ("demands".equals(_initSection)) {

            currentSection = "demands";

            if (adminBottomBar != null) {
                adminBottomBar.removeAllViews();
                adminBottomBar.addView(nav_bottom.createNavBar(main.this, "demands",
                        nav_fragment.getUnviewedCount(main.this),
                        badgeHolder, new MainNavigator(this)));
                nav_fragment.refreshCounts(main.this, badgeHolder[0]);
            }
            theme.applyThemeMode(main.this);
            last_page.saveLastPage(main.this, "demands", view_archive, "");
            // Only shows the progress state; this method itself starts no loadPosts call.
            top_tabs.showProgress(main.this);
        } else {

            // For any other section, currentSection differs from the key, so switchSection builds
            // it fully.
            switchSection(_initSection, false);
        }
        // Needs a saved page, which is sent as the "ip" extra; without it nothing is reopened.
        if (_resumeDetail && !savedPage.isEmpty()) {
            // Only the detail screen restores its saved tab, through the static activeTab field.
            if ("detail".equals(savedSection) && !savedTab.isEmpty())
                com.velvotra.info.abonent.tabs.activeTab = savedTab;
            Intent _dIntent = new Intent(main.this, detail.class);
            _dIntent.putExtra("ip", savedPage);
            _dIntent.putExtra("from_resume", true);
            _dIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Zero animations make the restored screen appear without a visible transition.
            startActivity(_dIntent, ActivityOptions.makeCustomAnimation(main.this, 0, 0).toBundle());
            // The pc_preview route opens the pc screen on top of the detail screen that was just
            // started.
            if ("pc_preview".equals(savedSection)) {
                Intent _pcIntent = new Intent(main.this, com.velvotra.info.pc.main.class);
                _pcIntent.putExtra("admin_preview", true);
                if (!savedTab.isEmpty()) _pcIntent.putExtra("resume_tab", savedTab);
                _pcIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(_pcIntent, ActivityOptions.makeCustomAnimation(main.this, 0, 0).toBundle());
            }
        }

        // Requests the messaging token on every successful create. The callback receives the login
        // and password read above.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new MultiCallback(this, currentLogin, currentPass, (byte) 10));
    }

    /**
     * Unregisters the receiver so new-demand dialogs stop while the screen is in the background.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Exceptions are swallowed, so an unregister call when the receiver is not registered
            // does not crash the pause.
            unregisterReceiver(demandReceiver);
        } catch (Exception ignored) {}
    }

    /**
     * Refreshes the badge and registers the receiver each time the screen returns to the
     * foreground, pairing with the unregister in onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        tabs.refreshBadge(main.this, badgeHolder);
        IntentFilter filter = new IntentFilter("com.velvotra.info.NEW_DEMAND");
        // Registration goes through a different helper depending on the API level; both get the
        // same receiver, filter and flag value.
        if (BuildCheck.isAtLeastT()) {

            ReceiverRegistrar.register(
                    this, demandReceiver,
                    filter,
                    null, null, Context.RECEIVER_NOT_EXPORTED
            );
        } else {
            LegacyReceiverRegistrar.register(
                    this, demandReceiver,
                    filter,
                    null, null, Context.RECEIVER_NOT_EXPORTED
            );
        }
    }

}
