/*
 * Asks the server for one month's payments (action payments) and shows them: the list and totals
 * through payments_all, and the months around it in the graph. The months are kept in cache[0],
 * so the graph keeps them when a reply carries none.
 */
package com.velvotra.info.admin.payments;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.abonent.api;

import org.json.JSONArray;

import java.util.HashMap;

public class payments_loader {

    public static void loadPayments(AppCompatActivity a, int month, int year, payments_graph graph, JSONArray[] cache,
                                    TextView summary, LinearLayout list) {
        HashMap<String, String> p = new HashMap<>();
        p.put("action", "payments");
        p.put("month", String.valueOf(month));
        p.put("year", String.valueOf(year));
        api.request(a, p, json -> {
            payments_all.fillPaymentList(a, summary, list, json);
            JSONArray months = json.optJSONArray("months");
            if (months != null) cache[0] = months;
            if (cache[0] != null) graph.setData(cache[0], month, year);
        });
    }
}
