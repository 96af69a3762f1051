/*
 * An activity that shows one subscriber's contract card, keyed by the "ip" intent extra. onCreate
 * builds a fixed tab area above a scrolling content area, wraps both in the bottom navigation bar,
 * and then calls showLoading, which fills in a placeholder and sends a "detail" request.
 * renderCard rebuilds both areas from a card JSON object: section boxes filled by helper classes,
 * a balance line, an add-payment row, payment cards, and eighteen tab tiles in two rows. The
 * static tabs.activeTab is shared with other screens; it picks the highlighted tile and is saved
 * as the last page along with the ip.
 */
package com.velvotra.info.abonent;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.abonent.form.ui;
import com.velvotra.info.abonent.passport.form;
import com.velvotra.info.abonent.search.search;
import com.velvotra.info.admin.nav.nav_bottom;
import com.velvotra.info.general.last_page;
import com.velvotra.info.general.payments_card;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.general.theme_switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AbonentClickListener;
import unnamed.ActionClickListener3;
import unnamed.CallbackDispatcher;
import unnamed.CancelAutopayClickListener;
import unnamed.ScreenUpdateCallback;
import unnamed.TabContentBuilder;
import unnamed.TargetAction;

public class detail extends AppCompatActivity {
    public static int NONE;


    /** Контейнер верхних вкладок (зона над контентом). */
    private LinearLayout topTabsBox;

    /** Контейнер содержимого карточки (внутри ScrollView). */
    private LinearLayout formBox;

    /**
     * Never null after onCreate. It is used in the title, the request parameters and every click
     * listener built by renderCard.
     */
    private String abonIp = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme_switch.applyWindowBackground(this);

        // With from_resume set, the tab stored in tabs.activeTab is kept, so the card reopens on
        // that tab. Any other start resets it to "info".
        boolean fromResume = getIntent() != null
                && getIntent().getBooleanExtra("from_resume", false);
        if (!fromResume) {
            tabs.activeTab = "info";
        }
        // getStringExtra returns null when the extra is absent, so the value is normalised to an
        // empty string; later isEmpty checks and string concatenation rely on it being non-null.
        abonIp = getIntent() != null ? getIntent().getStringExtra("ip") : "";
        if (abonIp == null) {
            abonIp = "";
        }

        // The last page is recorded only when an ip is known, together with the screen name and
        // the active tab.
        if (!abonIp.isEmpty()) {
            last_page.saveLastPage(this, "detail", abonIp, tabs.activeTab);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Договор " + abonIp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The system back action is routed to goBack so that it behaves exactly like the toolbar
        // Up arrow.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                goBack();
            }
        });

        // A 10 dp padding converted to pixels, for example 20 px at density 2.0. The tab box gets
        // half of it at the bottom and formBox half at the top, so the gap between tabs and
        // content is one full pad.
        int pad = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        topTabsBox = new LinearLayout(this);
        topTabsBox.setOrientation(LinearLayout.VERTICAL);
        topTabsBox.setPadding(pad, pad, pad, pad / 2);
        root.addView(topTabsBox);

        ScrollView formScroll = new ScrollView(this);
        // A height of 0 with weight 1 makes the scroll view take all the height left under the tab
        // box, so the tabs stay in place while the card scrolls.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        formScroll.setLayoutParams(lp);
        formBox = new LinearLayout(this);
        formBox.setOrientation(LinearLayout.VERTICAL);
        formBox.setPadding(pad, pad / 2, pad, pad);
        formScroll.addView(formBox);
        root.addView(formScroll);

        setContentView(nav_bottom.wrapWithNavBar(this, root, "abonents"));
        theme.applyThemeMode(this);
        // Must come last, because it clears and fills topTabsBox and formBox, which are created
        // above.
        showLoading();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate arrives here as android.R.id.home and is handled like
        // back.
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When the screen was opened with from_resume, search is recorded as the last page and started
     * before finishing, so leaving lands on search. Otherwise the activity just finishes.
     */
    public final void goBack() {
        if (getIntent() != null && getIntent().getBooleanExtra("from_resume", false)) {
            last_page.saveLastPage(this, "search", "", "");
            startActivity(new Intent(this, search.class));
        }
        finish();
    }

    /**
     * Clears both areas, shows a loading line, then sends action=detail with the ip. The response
     * is handed to a CallbackDispatcher bound to this activity.
     */
    public final void showLoading() {
        topTabsBox.removeAllViews();
        formBox.removeAllViews();
        TextView loading = new TextView(this);
        loading.setText("Загрузка карточки абонента " + abonIp + "...");
        loading.setTextColor(theme_palette.getTextMainColor(this));
        loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        formBox.addView(loading);

        HashMap<String, String> params = new HashMap<>();
        params.put("action", "detail");
        params.put("ip", abonIp);
        api.request(this, params, new CallbackDispatcher(this, (byte) 13));
    }

    /**
     * Both areas are cleared first, so the loading line or an earlier render is fully replaced. A
     * card with an "error" key shows only that message.
     */
    public final void renderCard(JSONObject card) {
        topTabsBox.removeAllViews();
        formBox.removeAllViews();

        if (card.has("error")) {
            TextView err = new TextView(this);
            err.setText(card.optString("error"));
            err.setTextColor(-1096636);
            formBox.addView(err);
            return;
        }

        JSONObject user = card.optJSONObject("user");
        // Without a "user" object, both areas stay empty.
        if (user == null) {
            return;
        }

        // One TargetAction instance is shared by the add-payment button, every payment card and the
        // tab builder.
        TargetAction click = new TargetAction(this, (byte) 13);

        // The section boxes are added to formBox in the order they appear here, and that order
        // fixes their top-to-bottom position. Helper classes fill them, and all of them are also
        // handed to the tab builder.
        LinearLayout contactsBox = new LinearLayout(this);
        contactsBox.setOrientation(LinearLayout.VERTICAL);
        formBox.addView(contactsBox);

        LinearLayout linksBox = new LinearLayout(this);
        linksBox.setOrientation(LinearLayout.VERTICAL);
        formBox.addView(linksBox);

        LinearLayout deviceInfoBox = new LinearLayout(this);
        deviceInfoBox.setOrientation(LinearLayout.VERTICAL);
        formBox.addView(deviceInfoBox);

        LinearLayout tariffBox = new LinearLayout(this);
        tariffBox.setOrientation(LinearLayout.VERTICAL);
        formBox.addView(tariffBox);

        LinearLayout formFieldsBox = new LinearLayout(this);
        formFieldsBox.setOrientation(LinearLayout.VERTICAL);
        formBox.addView(formFieldsBox);

        form.buildForm(this, formFieldsBox, card, user, abonIp);

        LinearLayout passportBox = new LinearLayout(this);
        passportBox.setOrientation(LinearLayout.VERTICAL);
        formBox.addView(passportBox);

        // Single-element arrays act as mutable holders, so ScreenUpdateCallback can be created before
        // the company tile and the tab builder exist. They hold null until they are filled further
        // down in this method.
        TextView[] companyTabRef = new TextView[1];
        // Построитель вкладок присваивается ниже, после создания кнопок.
        final Runnable[] tabBuilderRef = new Runnable[1];

        com.velvotra.info.abonent.form.form.buildForm(this,
                contactsBox, linksBox, deviceInfoBox, tariffBox, passportBox,
                card, user, abonIp,
                new ScreenUpdateCallback(companyTabRef, this, abonIp, tabBuilderRef, (byte) 12));

        LinearLayout balanceStatusBox = new LinearLayout(this);
        balanceStatusBox.setOrientation(LinearLayout.VERTICAL);
        formBox.addView(balanceStatusBox);

        String balance = user.optString("balance");
        // optString gives an empty string when the key is missing. The "Всего" part is appended
        // only when the trimmed total is non-empty.
        String totalPaid = user.optString("total_paid", "").trim();
        int mutedColor = theme_palette.getTextMutedColor(this);
        int mainColor = theme_palette.getTextMainColor(this);

        SpannableStringBuilder balanceSb = new SpannableStringBuilder();
        // Span ranges come from the builder length before and after each append. For example,
        // "Баланс " spans 0 to 7, and a balance "150.00" then spans 7 to 13 in bold.
        int start = balanceSb.length();
        balanceSb.append("Баланс ");
        balanceSb.setSpan(new ForegroundColorSpan(mutedColor), start, balanceSb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int valStart = balanceSb.length();
        balanceSb.append(balance);
        balanceSb.setSpan(new StyleSpan(Typeface.BOLD), valStart, balanceSb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!totalPaid.isEmpty()) {
            balanceSb.append("   ");
            start = balanceSb.length();
            balanceSb.append("Всего ");
            balanceSb.setSpan(new ForegroundColorSpan(mutedColor), start, balanceSb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            valStart = balanceSb.length();
            balanceSb.append(totalPaid);
            balanceSb.setSpan(new StyleSpan(Typeface.BOLD), valStart, balanceSb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView balanceBig = new TextView(this);
        balanceBig.setText(balanceSb);
        balanceBig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        balanceBig.setTextColor(mainColor);
        balanceBig.setPadding(0, theme.dpToPx(this, 4), 0, theme.dpToPx(this, 6));
        balanceStatusBox.addView(balanceBig);

        LinearLayout addPayRow = new LinearLayout(this);
        addPayRow.setOrientation(LinearLayout.HORIZONTAL);
        addPayRow.setPadding(0, 0, 0, theme.dpToPx(this, 6));

        EditText etPaySum = new EditText(this);
        etPaySum.setHint("Сумма");
        etPaySum.setTextColor(theme_palette.getTextMainColor(this));
        etPaySum.setHintTextColor(theme_palette.getTextMutedColor(this));
        // Signed decimal input limited to 10 characters, so negative amounts can be typed.
        // ActionClickListener3 receives the field itself and reads it at click time.
        etPaySum.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        etPaySum.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)});
        etPaySum.setSingleLine(true);
        ui.styleEditText(this, etPaySum);
        LinearLayout.LayoutParams lpPaySum =
                new LinearLayout.LayoutParams(
                        theme.dpToPx(this, 125),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        lpPaySum.rightMargin = theme.dpToPx(this, 8);
        etPaySum.setLayoutParams(lpPaySum);
        addPayRow.addView(etPaySum);

        Button btnAddPay = new Button(this);
        btnAddPay.setText("💰 Добавить");
        theme.styleButton(this, btnAddPay);
        btnAddPay.setOnClickListener(new ActionClickListener3(etPaySum, this, abonIp, click));
        addPayRow.addView(btnAddPay);
        balanceStatusBox.addView(addPayRow);

        JSONArray paymentsArr = card.optJSONArray("payments");
        // A missing or empty payments array shows a placeholder instead of cards.
        if (paymentsArr == null || paymentsArr.length() == 0) {
            TextView noPayments = new TextView(this);
            noPayments.setText("Платежей не найдено.");
            noPayments.setTextColor(theme_palette.getTextMutedColor(this));
            balanceStatusBox.addView(noPayments);
        } else {
            // Cards are numbered from the array index, so skipped null entries leave gaps; if
            // element 1 is null, the cards read "1." and "3.".
            for (int i = 0; i < paymentsArr.length(); i++) {
                JSONObject pay = paymentsArr.optJSONObject(i);
                if (pay == null) {
                    continue;
                }
                String paymentId = pay.optString("id");
                // A missing sum defaults to "0". It is parsed and then formatted with Locale.US to
                // two decimals, so "1500" becomes "1500.00" with a dot whatever the device locale.
                // The cancel listener receives the raw string, not the formatted one.
                String summRaw = pay.optString("summa", "0");
                double summValue = payments_card.parseAmount(summRaw);
                String summFormatted = String.format(Locale.US, "%.2f", summValue);
                String cardNumber = i + 1 + ". " + pay.optString("date");
                String operator = pay.optString("operator", "");
                payments_card.addPaymentCard(this, balanceStatusBox, cardNumber, summFormatted, operator,
                        new CancelAutopayClickListener(this, summRaw, abonIp, paymentId, click, (byte) 5));
            }
        }

        LinearLayout contentBox = new LinearLayout(this);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        formBox.addView(contentBox);

        // Pairs of tab id and label. Position matters: indices 0 to 8 go to the first row and 9 to
        // 17 to the second.
        String[][] tabDefs = new String[][]{
                {"info", "👤 Инфо"},
                {"company", "🏢 Юр.лицо"},
                {"pc_cabinet", "🤵 ЛК"},
                {"new_demand", "➕ Заявка"},
                {"address_tab", "🚩 АдрПод"},
                {"zone_tab", "🧭 Зона"},
                {"passport_win", "🪪 Паспорт"},
                {"tarif", "🏷️ Тариф"},
                {"pay", "💰 Плат."},
                {"devices", "📡 Обор."},
                {"sessions", "⏱️ Сессии"},
                {"bras", "🌐 BRAS"},
                {"log_admin", "👑 Админ"},
                {"sms", "💬 SMS"},
                {"push", "🔔 Push"},
                {"demands", "🙋 Заявки"},
                {"log_paym", "🧾 ЛогПл"},
                {"log_user", "📋 Юзер"},
        };

        ArrayList<TextView> allTabViews = new ArrayList<>();

        LinearLayout row1 = new LinearLayout(this);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first row gets a 4 dp bottom margin to separate it from the second.
        rowLp.bottomMargin = tabs_ui.dpToPx(this, 4);
        row1.setLayoutParams(rowLp);
        LinearLayout row2 = new LinearLayout(this);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        rowLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLp.bottomMargin = tabs_ui.dpToPx(this, 0);
        row2.setLayoutParams(rowLp);
        topTabsBox.addView(row1);
        topTabsBox.addView(row2);

        Runnable tabBuilder = new TabContentBuilder(tabDefs, this, allTabViews, contentBox, card, abonIp, click, user,
                contactsBox, linksBox, deviceInfoBox, tariffBox, formFieldsBox, passportBox, balanceStatusBox);
        // Filling the holder here lets the ScreenUpdateCallback created earlier reach the builder.
        tabBuilderRef[0] = tabBuilder;

        // Only subscriber_type "1" counts as a company. A non-company card cannot keep "company"
        // active, because that tile is hidden below.
        boolean isCompany = "1".equals(user.optString("subscriber_type", "0"));
        if (!isCompany && "company".equals(tabs.activeTab)) {
            tabs.activeTab = "info";
        }

        for (int i = 0; i < tabDefs.length; i++) {
            String[] tab = tabDefs[i];
            String tabId = tab[0];
            // Every tile except the last in its row, indices 8 and 17, gets a 3 dp right margin.
            boolean inRow1 = i < 9;
            boolean mustAddMargin = inRow1
                    ? (i < 8)
                    : (i < 17);
            String tabLabel = tab[1];
            boolean tabIsActive = tabId.equals(tabs.activeTab);

            TextView tile = new TextView(this);
            // «🤵 ЛК» → иконка и название на разных строках.
            String tc = tabLabel != null ? tabLabel.trim().replaceFirst("\\s+", "\n") : "";
            tile.setText(tc);
            tile.setGravity(Gravity.CENTER);
            tile.setMaxLines(2);
            tile.setLineSpacing(tabs_ui.dpToPx(this, 1), 1f);
            tile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f);
            tile.setPadding(tabs_ui.dpToPx(this, 1), tabs_ui.dpToPx(this, 4),
                    tabs_ui.dpToPx(this, 1), tabs_ui.dpToPx(this, 4));

            // Zero width with weight 1 splits each row's width equally among its visible tiles.
            LinearLayout.LayoutParams tileLp = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            if (mustAddMargin) {
                tileLp.rightMargin = tabs_ui.dpToPx(this, 3);
            }
            tile.setLayoutParams(tileLp);
            // Only the tile whose id equals tabs.activeTab is styled as active.
            tabs_ui.styleTile(this, tile, tabIsActive);
            // All tiles are collected in tabDefs order, and the list is shared with the tab
            // builder.
            allTabViews.add(tile);

            (inRow1 ? row1 : row2).addView(tile);

            // The company tile is kept in companyTabRef and set to GONE for non-companies. GONE
            // drops it from the weight split, so the other eight first-row tiles widen.
            if ("company".equals(tabId)) {
                companyTabRef[0] = tile;
                tile.setVisibility(isCompany ? View.VISIBLE : View.GONE);
            }

            View.OnClickListener tabClickListener;
            // The "pc_cabinet" and "new_demand" tiles get AbonentClickListener, with byte 0 and 1
            // respectively. Every other tile gets ActionClickListener3 with its id and the tab
            // builder.
            if ("pc_cabinet".equals(tabId)) {
                tabClickListener = new AbonentClickListener(this, user, abonIp, (byte) 0);
            } else if ("new_demand".equals(tabId)) {
                tabClickListener = new AbonentClickListener(this, user, abonIp, (byte) 1);
            } else {
                tabClickListener = new ActionClickListener3(tabId, this, abonIp, tabBuilder, (byte) 8);
            }
            tile.setOnClickListener(tabClickListener);
        }

        // Runs once after every tile exists, filling contentBox for the active tab.
        tabBuilder.run();
        theme.applyThemeMode(this);
    }

}
