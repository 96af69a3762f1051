/*
 * Runs the subscriber search and draws its result list. submitSearch sends action=search with the
 * query and the shared filter state; the reply lists the matching subscribers, which are drawn
 * under a summary row (count, online count and share). Only the reply to the latest request is
 * drawn. With autoLookup, a subscriber whose contract equals the query is opened at once.
 * resolveStreet turns a street name from a prefill into the filter's street id.
 */
package com.velvotra.info.abonent.search;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.general.server_badge;
import com.velvotra.info.general.theme_palette;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClickDispatcher;

public class prefill {

    private static int lastRequest;

    /** Returns "" once the name is found (the street is then selected), else the name itself. */
    public static String resolveStreet(String name) {
        String n = name.trim();
        JSONArray streets = loader.cachedStreets;
        for (int i = 0; !n.isEmpty() && streets != null && i < streets.length(); i++) {
            JSONObject s = streets.optJSONObject(i);
            if (s != null && n.equalsIgnoreCase(s.optString("name", "").trim())) {
                filter.selectedStreet = s.optString("id", "").trim();
                return "";
            }
        }
        return n;
    }

    public static void submitSearch(Activity a, EditText et, LinearLayout results, boolean autoLookup) {
        String q = et.getText().toString().trim();
        HashMap<String, String> p = new HashMap<>();
        p.put("action", "search");
        p.put("q", q);
        p.put("server", filter.selectedServer);
        p.put("online", filter.onlyOnline ? "1" : "0");
        p.put("street", filter.selectedStreet);
        p.put("sort", filter.sortField);
        p.put("limit", String.valueOf(filter.limit));
        int id = ++lastRequest;
        api.request(a, p, r -> {
            if (id == lastRequest) showResults(a, results, r, autoLookup ? q : null);
        });
    }

    static void showResults(Activity a, LinearLayout results, JSONObject r, String lookup) {
        results.removeAllViews();
        if (r.has("error")) {
            TextView err = new TextView(a);
            err.setText(r.optString("error"));
            err.setTextColor(0xFFEF4444);
            results.addView(err);
            return;
        }
        JSONArray items = r.optJSONArray("items");
        int n = items != null ? items.length() : 0;
        summary.addSelectionSummary(a, results, r.optInt("total", n), r.optInt("online", 0));
        for (int i = 0; i < n; i++) {
            JSONObject u = items.optJSONObject(i);
            if (u == null) continue;
            String ip = u.optString("ip");
            if (ip.equals(lookup)) {
                Intent it = new Intent(a, detail.class);
                it.putExtra("ip", ip);
                a.startActivity(it);
            }
            LinearLayout row = new LinearLayout(a);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(0, ui.dpToPx(a, 6), 0, ui.dpToPx(a, 6));
            LinearLayout head = new LinearLayout(a);
            head.setOrientation(LinearLayout.HORIZONTAL);
            head.setGravity(Gravity.CENTER_VERTICAL);
            head.addView(server_badge.createNeonBadge(a, ip));
            String server = u.optString("server");
            if (!server.isEmpty()) {
                TextView sb = server_badge.createBadge(a, server);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = ui.dpToPx(a, 6);
                sb.setLayoutParams(lp);
                head.addView(sb);
            }
            TextView state = new TextView(a);
            state.setText((u.optBoolean("online") ? "  🟢 " : "  ⚪ ") + u.optString("balance"));
            state.setTextColor(theme_palette.getTextMutedColor(a));
            head.addView(state);
            row.addView(head);
            TextView fio = new TextView(a);
            fio.setText(u.optString("fio"));
            fio.setTextColor(theme_palette.getTextMainColor(a));
            row.addView(fio);
            TextView addr = new TextView(a);
            addr.setText(u.optString("addr"));
            addr.setTextColor(theme_palette.getTextMutedColor(a));
            row.addView(addr);
            row.setOnClickListener(new ClickDispatcher(a, ip, (byte) 1));
            results.addView(row);
        }
    }
}
