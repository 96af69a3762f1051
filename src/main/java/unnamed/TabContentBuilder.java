/*
 * Refreshes the tab strip of a detail screen. Every run restyles all eighteen tab tiles against
 * the shared tabs.activeTab value. It then rebuilds the shared content layout when the active tab
 * has no static panel of its own, and finally shows exactly one of the seven static panels or that
 * content layout. The BRAS, devices, SMS and push tabs build their own controls and hand loading,
 * searching and sending to BackgroundTask, ActionTask and MessageSendClickListener. The sessions
 * tab is delegated to sessions.showSessions, and any other key renders a record list from tabData.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.bras.sessions;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.tabs;
import com.velvotra.info.abonent.tabs_ui;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Holds every input as a final field so the whole refresh can be passed around as one Runnable;
 * the constructor stores references only, so the views and JSON objects stay shared with the
 * caller.
 */
public final class TabContentBuilder implements Runnable {
    /**
     * Shared container that is cleared and refilled for the active non-panel tab, and left as it
     * is when the active tab has its own panel.
     */
    public final LinearLayout contentLayout;
    public final detail host;
    /**
     * Tile views indexed in step with tabDefs; every entry read by run must be a TextView, because
     * run casts it.
     */
    public final ArrayList tabViews;
    /**
     * Record arrays keyed by tab key; the same object also goes to the sessions view and to the
     * SMS sender.
     */
    public final JSONObject tabData;
    public final String contractId;
    /**
     * Passed through unchanged to sessions.showSessions.
     */
    public final TargetAction sessionSource;
    /**
     * Source of the mobile number and balance, read only by the SMS tab.
     */
    public final JSONObject infoJson;
    /**
     * The seven static panels are only shown or hidden by run, never rebuilt.
     */
    public final LinearLayout infoPanel;
    public final LinearLayout companyPanel;
    public final LinearLayout addressPanel;
    public final LinearLayout zonePanel;
    public final LinearLayout passportPanel;
    public final LinearLayout tarifPanel;
    public final LinearLayout payPanel;
    /**
     * Tab table: row[0] is the key compared with tabs.activeTab and used as the tabData key, and
     * row[1] is the title for the generic record list.
     */
    public final String[][] tabDefs;

    /**
     * Only stores references; no view work happens until run.
     */
    public TabContentBuilder(String[][] tabDefs, detail host, ArrayList tabViews, LinearLayout contentLayout, JSONObject tabData, String contractId, TargetAction sessionSource, JSONObject infoJson, LinearLayout infoPanel, LinearLayout companyPanel, LinearLayout addressPanel, LinearLayout zonePanel, LinearLayout passportPanel, LinearLayout tarifPanel, LinearLayout payPanel) {
        this.tabDefs = tabDefs;
        this.host = host;
        this.tabViews = tabViews;
        this.contentLayout = contentLayout;
        this.tabData = tabData;
        this.contractId = contractId;
        this.sessionSource = sessionSource;
        this.infoJson = infoJson;
        this.infoPanel = infoPanel;
        this.companyPanel = companyPanel;
        this.addressPanel = addressPanel;
        this.zonePanel = zonePanel;
        this.passportPanel = passportPanel;
        this.tarifPanel = tarifPanel;
        this.payPanel = payPanel;
    }

    @Override
    public final void run() {
        String tabKey;
        boolean active;
        TextView tile;
        detail host;
        // The fixed bound of 18 means tabDefs and tabViews must each hold at least 18 entries,
        // otherwise the array access or get throws; any extra entries are ignored.
        for (int i = 0; i < 18; ++i) {
            tabKey = this.tabDefs[i][0];
            // Example: with activeTab "bras", only the row keyed "bras" is styled active. If no
            // row matches, nothing is rebuilt and contentLayout keeps its previous views while
            // still staying visible.
            active = tabKey.equals(tabs.activeTab);
            tile = (TextView) this.tabViews.get(i);
            host = this.host;
            tabs_ui.styleTile(host, tile, active);
            // Tabs with their own static panels are only toggled below, not rebuilt here
            if (!active || "info".equals(tabKey) || "company".equals(tabKey) || "passport_win".equals(tabKey) || "address_tab".equals(tabKey) || "zone_tab".equals(tabKey) || "tarif".equals(tabKey) || "pay".equals(tabKey)) continue;
            LinearLayout content = this.contentLayout;
            // Cleared for every active non-panel tab before dispatch, so a repeated run replaces
            // the content instead of appending to it.
            content.removeAllViews();
            if ("sessions".equals(tabKey)) {
                // Sessions rendering is delegated entirely, and the layout arrives empty.
                sessions.showSessions(host, content, this.tabData, this.contractId, this.sessionSource);
                continue;
            }
            if ("bras".equals(tabKey)) {
                String contractId = this.contractId;
                content.removeAllViews();
                // Header row: horizontal, vertically centred, full width by wrap height, with an
                // 8 dp gap below it.
                LinearLayout header = new LinearLayout(host);
                header.setOrientation(LinearLayout.HORIZONTAL);
                header.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                headerParams.bottomMargin = theme.dpToPx(host, 8);
                header.setLayoutParams(headerParams);
                // The status text takes all spare width (width 0, weight 1), so the refresh button
                // keeps its natural size at the end.
                TextView status = new TextView(host);
                status.setText("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0434\u0430\u043d\u043d\u044b\u0445 \u0441 BRAS...");
                status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f);
                status.setTypeface(null, Typeface.BOLD);
                status.setTextColor(theme_palette.getTextMainColor(host));
                status.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                header.addView(status);
                Button btn = new Button(host);
                btn.setText("\ud83d\udd04 \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c");
                btn.setSingleLine(true);
                theme.styleButton(host, btn);
                header.addView(btn);
                content.addView(header);
                // Vertical container handed to BackgroundTask as its output target, kept separate
                // from the header row.
                LinearLayout container = new LinearLayout(host);
                container.setOrientation(LinearLayout.VERTICAL);
                content.addView(container);
                // A one-slot holder is created before the task so that the task and the click
                // listener can both receive it. The slot is filled right after construction, and
                // the first load starts immediately through the same slot, so a button tap and the
                // initial load use the same Runnable.
                Runnable[] reloadRef = new Runnable[1];
                Runnable load = new BackgroundTask(status, host, container, contractId, reloadRef, (byte) 3);
                reloadRef[0] = load;
                btn.setOnClickListener(new ClickDispatcher(host, reloadRef, (byte) 0));
                reloadRef[0].run();
                continue;
            }
            if ("devices".equals(tabKey)) {
                String contractId = this.contractId;
                content.removeAllViews();
                // Same header layout as the BRAS tab, but with a 10 dp gap and a search field in
                // place of the status text.
                LinearLayout header = new LinearLayout(host);
                header.setOrientation(LinearLayout.HORIZONTAL);
                header.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                headerParams.bottomMargin = theme.dpToPx(host, 10);
                header.setLayoutParams(headerParams);
                EditText search = new EditText(host);
                search.setHint("\u041f\u043e\u0438\u0441\u043a: S/N, MAC, \u043c\u043e\u0434\u0435\u043b\u044c \u0438\u043b\u0438 ID...");
                search.setSingleLine(true);
                // The search action makes the keyboard show a search key whose action reaches
                // EditorActionDispatcher.
                search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                theme.styleEditText(host, search);
                LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                searchParams.rightMargin = theme.dpToPx(host, 8);
                search.setLayoutParams(searchParams);
                header.addView(search);
                Button btn = new Button(host);
                btn.setText("\ud83d\udd0d \u041d\u0430\u0439\u0442\u0438");
                btn.setSingleLine(true);
                theme.styleButton(host, btn);
                header.addView(btn);
                content.addView(header);
                LinearLayout deviceContainer = new LinearLayout(host);
                deviceContainer.setOrientation(LinearLayout.VERTICAL);
                content.addView(deviceContainer);
                // Button taps and keyboard search actions both go through searchRef to the same
                // BackgroundTask; the immediate run below searches while the field is still empty.
                Runnable[] searchRef = new Runnable[1];
                Runnable searchTask = new BackgroundTask(search, contractId, host, deviceContainer, searchRef);
                searchRef[0] = searchTask;
                btn.setOnClickListener(new RunnableClickListener(searchRef, (byte) 0));
                search.setOnEditorActionListener(new EditorActionDispatcher(searchRef, (byte) 0));
                searchRef[0].run();
                continue;
            }
            if ("sms".equals(tabKey)) {
                JSONObject data = this.tabData;
                String contractId = this.contractId;
                JSONObject info = this.infoJson;
                content.removeAllViews();
                boolean dark = theme.isDarkTheme(host);
                // Missing keys fall back to defaults: no mobile gives an empty string and no
                // balance gives "0.00". Apostrophes are stripped, so a balance of "1'250.00"
                // becomes "1250.00" before it goes into the first template.
                String mobile = info.optString("mobile", "").trim();
                String balance = info.optString("balance", "0.00").replace("'", "").trim();
                LinearLayout topCard = new LinearLayout(host);
                topCard.setOrientation(LinearLayout.VERTICAL);
                topCard.setPadding(theme.dpToPx(host, 10), theme.dpToPx(host, 10), theme.dpToPx(host, 10), theme.dpToPx(host, 10));
                GradientDrawable cardBg = new GradientDrawable();
                cardBg.setColor(theme_palette.getCardColor(host));
                cardBg.setStroke(theme.dpToPx(host, 1), Color.parseColor(dark ? "#3B3E4B" : "#CBD5E1"));
                cardBg.setCornerRadius(theme.dpToPx(host, 8));
                topCard.setBackground(cardBg);
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cardParams.bottomMargin = theme.dpToPx(host, 10);
                topCard.setLayoutParams(cardParams);
                TextView smsHeader = new TextView(host);
                smsHeader.setTag("keep_text_color");
                // An empty trimmed mobile shows a placeholder in the header, while numberInput
                // below is still prefilled with the empty string.
                smsHeader.setText("\ud83d\udcac SMS \u043d\u0430 ".concat(mobile.isEmpty() ? "(\u043d\u043e\u043c\u0435\u0440 \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d)" : mobile));
                smsHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                smsHeader.setTypeface(null, Typeface.BOLD);
                smsHeader.setTextColor(ContextCompat.getColor(host, R.color.neon));
                smsHeader.setPadding(0, 0, 0, theme.dpToPx(host, 6));
                topCard.addView(smsHeader);
                EditText numberInput = new EditText(host);
                numberInput.setHint("\u041d\u043e\u043c\u0435\u0440 (10 \u0446\u0438\u0444\u0440, \u043d\u0430\u043f\u0440\u0438\u043c\u0435\u0440 9001234567)");
                numberInput.setText(mobile);
                // The phone class brings up a phone keypad.
                numberInput.setInputType(InputType.TYPE_CLASS_PHONE);
                numberInput.setSingleLine(true);
                theme.styleEditText(host, numberInput);
                topCard.addView(numberInput);
                EditText messageInput = new EditText(host);
                messageInput.setHint("\u0422\u0435\u043a\u0441\u0442 SMS-\u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f...");
                messageInput.setMinLines(2);
                theme.styleEditText(host, messageInput);
                topCard.addView(messageInput);
                // The first template embeds contractId and the cleaned balance; the loop below
                // assumes exactly three entries.
                String[] templates = new String[]{"\u041f\u043e \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u0443 \u2116" + contractId + " \u0431\u0430\u043b\u0430\u043d\u0441 " + balance + " \u0440\u0443\u0431.", "\u041f\u0440\u043e\u0432\u043e\u0434\u0438\u0442\u0441\u044f \u043c\u043e\u0434\u0435\u0440\u043d\u0438\u0437\u0430\u0446\u0438\u044f \u043e\u0431\u043e\u0440\u0443\u0434\u043e\u0432\u0430\u043d\u0438\u044f, \u0441 \u0412\u0430\u043c\u0438 \u0441\u0432\u044f\u0436\u0435\u0442\u0441\u044f \u0442\u0435\u0445\u043d\u0438\u043a.", "test_sms"};
                // Tapping a template puts its text into the message field
                for (int t = 0; t < 3; ++t) {
                    String tmpl = templates[t];
                    TextView template = new TextView(host);
                    template.setTag("sub_tile");
                    template.setText(tmpl);
                    template.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
                    template.setTextColor(theme_palette.getTextMainColor(host));
                    template.setPadding(theme.dpToPx(host, 8), theme.dpToPx(host, 6), theme.dpToPx(host, 8), theme.dpToPx(host, 6));
                    GradientDrawable tmplBg = new GradientDrawable();
                    tmplBg.setColor(dark ? -14802904 : -920071);
                    tmplBg.setStroke(theme.dpToPx(host, 1), Color.parseColor(dark ? "#3B3E4B" : "#CBD5E1"));
                    tmplBg.setCornerRadius(theme.dpToPx(host, 6));
                    template.setBackground(tmplBg);
                    LinearLayout.LayoutParams tmplParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tmplParams.bottomMargin = theme.dpToPx(host, 5);
                    template.setLayoutParams(tmplParams);
                    // Each listener captures its own tmpl value together with the shared
                    // messageInput.
                    template.setOnClickListener(new ClickDispatcher(messageInput, tmpl, (byte) 6));
                    topCard.addView(template);
                }
                // Created before the send button because MessageSendClickListener needs it, but
                // added to the content only after the card.
                LinearLayout smsHistoryContainer = new LinearLayout(host);
                smsHistoryContainer.setOrientation(LinearLayout.VERTICAL);
                Button btn = new Button(host);
                btn.setText("\ud83d\udce4 \u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c SMS");
                theme.styleBottomButton(host, btn);
                // The cast assumes styleBottomButton has already given the button
                // LinearLayout.LayoutParams; without them the cast fails or the margin write hits
                // null.
                LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
                btnParams.topMargin = theme.dpToPx(host, 4);
                btnParams.bottomMargin = 0;
                btn.setLayoutParams(btnParams);
                MessageSendClickListener smsController = new MessageSendClickListener(numberInput, messageInput, host, btn, contractId, data, smsHistoryContainer);
                btn.setOnClickListener(smsController);
                topCard.addView(btn);
                content.addView(topCard);
                content.addView(smsHistoryContainer);
                // History is rendered under the card from tabData's "sms" array; optJSONArray
                // gives null when the key is absent or not an array.
                tabs_ui.addRecordViews(host, smsHistoryContainer, "\ud83d\udcac \u0418\u0441\u0442\u043e\u0440\u0438\u044f SMS", data.optJSONArray("sms"));
                continue;
            }
            if ("push".equals(tabKey)) {
                String contractId = this.contractId;
                content.removeAllViews();
                boolean dark = theme.isDarkTheme(host);
                LinearLayout card = new LinearLayout(host);
                card.setOrientation(LinearLayout.VERTICAL);
                card.setPadding(theme.dpToPx(host, 10), theme.dpToPx(host, 10), theme.dpToPx(host, 10), theme.dpToPx(host, 10));
                GradientDrawable cardBg = new GradientDrawable();
                cardBg.setColor(theme_palette.getCardColor(host));
                cardBg.setStroke(theme.dpToPx(host, 1), Color.parseColor(dark ? "#3B3E4B" : "#CBD5E1"));
                cardBg.setCornerRadius(theme.dpToPx(host, 8));
                card.setBackground(cardBg);
                LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cardParams.bottomMargin = theme.dpToPx(host, 8);
                card.setLayoutParams(cardParams);
                TextView header = new TextView(host);
                header.setTag("keep_text_color");
                header.setText("\ud83d\udd14 \u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c Push-\u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0435");
                header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                header.setTypeface(null, Typeface.BOLD);
                header.setTextColor(ContextCompat.getColor(host, R.color.neon));
                header.setPadding(0, 0, 0, theme.dpToPx(host, 6));
                card.addView(header);
                // The same test as dark above, evaluated a second time for the status badge.
                boolean night = theme.isDarkTheme(host);
                TextView status = new TextView(host);
                status.setTag("keep_text_color");
                status.setText("\u23f3 \u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0438 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f...");
                status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                status.setTextColor(theme_palette.getTextMutedColor(host));
                status.setPadding(theme.dpToPx(host, 10), theme.dpToPx(host, 7), theme.dpToPx(host, 10), theme.dpToPx(host, 7));
                GradientDrawable statusBg = new GradientDrawable();
                statusBg.setColor(night ? -14802904 : -920071);
                statusBg.setStroke(theme.dpToPx(host, 1), Color.parseColor(night ? "#3B3E4B" : "#CBD5E1"));
                statusBg.setCornerRadius(theme.dpToPx(host, 6));
                status.setBackground(statusBg);
                LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                statusParams.bottomMargin = theme.dpToPx(host, 8);
                status.setLayoutParams(statusParams);
                card.addView(status);
                TextView meta = new TextView(host);
                meta.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                meta.setTextColor(theme_palette.getTextMutedColor(host));
                meta.setPadding(0, 0, 0, theme.dpToPx(host, 8));
                // Gone, the meta line takes no space until it is made visible.
                meta.setVisibility(View.GONE);
                card.addView(meta);
                // Created before the inputs so the send listener can hold it. Status and meta are
                // its output views, and it first runs at the end of this branch while the initial
                // checking text is showing.
                ActionTask sender = new ActionTask(host, contractId, status, meta, (byte) 4);
                // Timestamp in day.month.year hour:minute:second form, with Locale.US keeping the
                // digits ASCII; it makes the prefilled test title and message differ on each
                // rebuild of the tab.
                String stamp = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date());
                EditText contractInput = new EditText(host);
                contractInput.setHint("\u0414\u043e\u0433\u043e\u0432\u043e\u0440 (ip)");
                contractInput.setText(contractId);
                contractInput.setSingleLine(true);
                theme.styleEditText(host, contractInput);
                card.addView(contractInput);
                EditText titleInput = new EditText(host);
                titleInput.setHint("\u0417\u0430\u0433\u043e\u043b\u043e\u0432\u043e\u043a Push");
                titleInput.setText("TEST TITLE " + stamp);
                titleInput.setSingleLine(true);
                theme.styleEditText(host, titleInput);
                card.addView(titleInput);
                EditText messageInput = new EditText(host);
                messageInput.setHint("\u0422\u0435\u043a\u0441\u0442 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f");
                messageInput.setText("TEST MESSAGE " + stamp);
                messageInput.setMinLines(2);
                theme.styleEditText(host, messageInput);
                card.addView(messageInput);
                Button btn = new Button(host);
                btn.setText("\ud83d\udd14 \u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c PUSH");
                theme.styleBottomButton(host, btn);
                LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
                btnParams.bottomMargin = 0;
                btn.setLayoutParams(btnParams);
                // The send listener gets the three inputs, the button, contractId and the same
                // ActionTask that performs the initial check.
                btn.setOnClickListener(new MessageSendClickListener(contractInput, titleInput, messageInput, host, btn, contractId, sender));
                card.addView(btn);
                content.addView(card);
                // Called directly, so ActionTask.run executes on this thread before the loop moves
                // on to the next tile.
                sender.run();
                continue;
            }
            // Fallback for every other key: the title comes from the row's second column and the
            // records from tabData under the same key.
            tabs_ui.addRecordViews(host, content, this.tabDefs[i][1], this.tabData.optJSONArray(tabKey));
        }
        // Each static panel is visible only when it is the active tab, and gone otherwise.
        LinearLayout linearLayout = this.infoPanel;
        int visibility = "info".equals(tabs.activeTab) ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(visibility);
        linearLayout = this.companyPanel;
        visibility = "company".equals(tabs.activeTab) ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(visibility);
        linearLayout = this.addressPanel;
        visibility = "address_tab".equals(tabs.activeTab) ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(visibility);
        linearLayout = this.zonePanel;
        visibility = "zone_tab".equals(tabs.activeTab) ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(visibility);
        linearLayout = this.passportPanel;
        visibility = "passport_win".equals(tabs.activeTab) ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(visibility);
        linearLayout = this.tarifPanel;
        visibility = "tarif".equals(tabs.activeTab) ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(visibility);
        linearLayout = this.payPanel;
        visibility = "pay".equals(tabs.activeTab) ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(visibility);
        linearLayout = this.contentLayout;
        // Content is visible only when the active tab is none of the seven panel keys, so exactly
        // one of the eight containers shows; this key list must match the skip list in the loop.
        visibility = !"info".equals(tabs.activeTab) && !"company".equals(tabs.activeTab) && !"passport_win".equals(tabs.activeTab) && !"address_tab".equals(tabs.activeTab) && !"zone_tab".equals(tabs.activeTab) && !"tarif".equals(tabs.activeTab) && !"pay".equals(tabs.activeTab) ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(visibility);
    }
}
