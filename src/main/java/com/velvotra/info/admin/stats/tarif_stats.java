/*
 * Admin screen that shows how active contracts are spread across tariff speeds, and can drill down
 * into the subscribers of one speed. onCreate builds the whole view tree in code and then calls
 * loadSummary. loadSummary and loadUsersForSpeed clear the list, show a loading header and send an
 * api request with a callback object. renderSummary and renderUsers fill contentBox from a JSON
 * reply using tarif_stats_ui. The showingUsers flag is the shared state: both the system back key
 * and the action-bar home item read it to return to the summary instead of closing.
 */
package com.velvotra.info.admin.stats;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.abonent.api;
import com.velvotra.info.admin.nav.nav_bottom;
import com.velvotra.info.general.last_page;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.general.theme_switch;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackButtonListener;
import unnamed.CallbackDispatcher;
import unnamed.NavCallback;
import unnamed.SpeedClickListener;

public class tarif_stats extends AppCompatActivity {
    private TextView    tvHeader;
    private LinearLayout contentBox;
    private Button btnBackToSummary;
    /**
     * True while the per-speed user list is shown. loadUsersForSpeed sets it, loadSummary clears
     * it, and both back paths read it.
     */
    private boolean showingUsers = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme_switch.applyWindowBackground(this);
        last_page.saveLastPage(this, "stats", "", "");

        if ( getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Статистика тарифов");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Системная кнопка «Назад» — возвращает к списку, не закрывает экран
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Going back from the user list requests the summary from the server again,
                // because contentBox was cleared and the earlier cards are gone.
                if (showingUsers) loadSummary();
                else finish();
            }
        });

        // 10dp padding around the whole screen content.
        int P = theme.dpToPx(this, 10);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(P, P, P, P);

        // Кнопка «Назад» к сводке
        btnBackToSummary = new Button(this);
        btnBackToSummary.setText("← Назад к списку скоростей");
        // Starts hidden. Only loadUsersForSpeed shows it, and loadSummary hides it again.
        btnBackToSummary.setVisibility(View.GONE);
        theme.styleButton(this, btnBackToSummary);
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bp.bottomMargin = theme.dpToPx(this, 8);
        btnBackToSummary.setLayoutParams(bp);
        btnBackToSummary.setOnClickListener(new BackButtonListener(this, (byte) 9));
        root.addView(btnBackToSummary);

        tvHeader = new TextView(this);
        tvHeader.setTextSize(15);
        tvHeader.setTypeface(null, Typeface.BOLD);
        tvHeader.setTextColor(theme_palette.getTextMainColor(this));
        tvHeader.setPadding(0, 0, 0, theme.dpToPx(this, 8));
        root.addView(tvHeader);

        ScrollView sv = new ScrollView(this);
        // Height 0 with weight 1 makes the scroll area take all the vertical space left under the
        // button and the header.
        sv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        contentBox = new LinearLayout(this);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        sv.addView(contentBox);
        root.addView(sv);

        setContentView(nav_bottom.wrapWithNavBar(this, root, "stats"));
        theme.applyThemeMode(this);
        // Called last because it touches btnBackToSummary, tvHeader and contentBox, which must
        // already exist.
        loadSummary();
    }

    /** Загружает список абонентов с выбранной скоростью тарифа */
    public void loadUsersForSpeed(int speed) {
        showingUsers = true;
        btnBackToSummary.setVisibility(View.VISIBLE);
        // Speeds of 0 or below get the unlimited label. For example, 100 gives "100 Мбит/с" and 0
        // gives "без ограничения". The label is used in the header and is also handed to the
        // callback.
        String label = speed > 0 ? speed + " Мбит/с" : "без ограничения";
        tvHeader.setText("Загрузка абонентов (" + label + ")...");
        contentBox.removeAllViews();

        HashMap<String, String> p = new HashMap<>();
        // The raw number is sent as the speed parameter, 0 included.
        p.put("action", "tarif_users"); p.put("speed", String.valueOf(speed));
        api.request(this, p, new NavCallback(this, label, (byte) 22));
    }

    public void loadSummary() {
        showingUsers = false;
        btnBackToSummary.setVisibility(View.GONE);
        tvHeader.setText("Загрузка статистики тарифов...");
        contentBox.removeAllViews();

        HashMap<String, String> p = new HashMap<>();
        p.put("action", "tarif_stats");
        // Nothing is drawn here. The reply goes to the callback object, and renderSummary is the
        // method in this class that draws a reply carrying total_abon and stats.
        api.request(this, p, new CallbackDispatcher(this, (byte) 18));
    }

    public void renderSummary(JSONObject resp) {
        contentBox.removeAllViews();
        if (resp.has("error")) {
            // An error reply shows only the message, in red, in the header, and draws no cards.
            tvHeader.setTextColor(0xFFEF4444);
            tvHeader.setText(resp.optString("error")); return;
        }
        int total   = resp.optInt("total_abon", 0);
        int online  = resp.optInt("total_online", 0);
        // Restores the normal text colour, because an earlier error reply may have left the header
        // red.
        tvHeader.setTextColor(theme_palette.getTextMainColor(this));
        tvHeader.setText("Активных договоров: " + total + "  (в сети: " + online + ")");

        JSONArray data = resp.optJSONArray("stats");
        // When the stats array is absent or empty, only the header line is shown.
        if (data == null || data.length() == 0) return;
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (item == null) continue;
            int speed   = item.optInt("speed", 0);
            int count   = item.optInt("count", 0);
            int onlineS = item.optInt("online", 0);
            // Each card is given the overall total so it can show its share. Tapping it goes
            // through a SpeedClickListener that holds this activity and the card's speed.
            tarif_stats_ui.addSpeedCard(this, contentBox, speed, count, onlineS, total,
                    new SpeedClickListener(
                            this, speed, (byte) 3));
        }
    }

    /** Отображает список абонентов выбранного тарифа с порядковыми номерами */
    public void renderUsers(String speedLabel, JSONObject resp) {
        contentBox.removeAllViews();
        if (resp.has("error")) { tvHeader.setText(resp.optString("error")); return; }

        int total = resp.optInt("total", 0);
        // The speed label is shown as given, for example "Тариф 100 Мбит/с — найдено: 42".
        tvHeader.setText("Тариф " + speedLabel + " — найдено: " + total);

        JSONArray users = resp.optJSONArray("users");
        // When the users array is missing, only the header is shown.
        if (users == null) return;
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (u == null) continue;
            // The number comes from the array index, so a skipped non-object entry leaves a gap:
            // entries object, null, object are numbered 1 and 3. Writing _row_num into the reply
            // object is how addUserRow receives the number.
            try { u.put("_row_num", i + 1); } catch (Exception ignored) {}
            tarif_stats_ui.addUserRow(this, contentBox, u);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Same rule as the back key: from the user list the up arrow returns to the summary,
            // and only from the summary does it close the screen.
            if (showingUsers) loadSummary(); else finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
