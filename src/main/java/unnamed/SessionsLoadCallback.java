/*
 * Merged reply handler; the kind byte picks the former lambda. 0 is the cabinet's sessions tab
 * (loading label or null, container, silent flag, cabinet): the table of sessions with the traffic
 * totals and the monthly chart, its refresh button reloading them in place; an error replaces the
 * loading label, and a silent reload keeps the table on an error. 1 is the card's push tab check
 * whether the subscriber's app can take push messages (status line, dark flag, detail line), shown
 * in the status line and the detail line.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.general.sessions_table;
import com.velvotra.info.pc.api;
import com.velvotra.info.pc.main;
import com.velvotra.info.pc.sessions;

import org.json.JSONObject;

public final class SessionsLoadCallback implements api.JsonCb, com.velvotra.info.abonent.api.JsonCallback, Runnable {
    public final byte kind;
    public final Object first, second, fourth;
    public final boolean flag;

    public SessionsLoadCallback(Object first, Object second, boolean flag, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.fourth = fourth;
    }

    @Override
    public final void onJson(JSONObject data) {
        switch (kind) {
            case 0: {
                TextView label = (TextView) first;
                main activity = (main) fourth;
                LinearLayout box = (LinearLayout) second;
                if (activity.isFinishing()) return;
                if (data.has("error")) {
                    if (label != null) label.setText(data.optString("error"));
                    return;
                }
                box.removeAllViews();
                // Итого: {val, unit} по каждому направлению.
                JSONObject tot = data.optJSONObject("sess_total");
                String tIn = "", tOut = "";
                if (tot != null) {
                    JSONObject in = tot.optJSONObject("in"), out = tot.optJSONObject("out");
                    if (in != null) tIn = in.optString("val", "0.00") + in.optString("unit", "");
                    if (out != null) tOut = out.optString("val", "0.00") + out.optString("unit", "");
                }
                sessions_table.populateTable(activity, box, data.optJSONArray("sessions"), tIn, tOut,
                        data.optJSONArray("sess_months"), 0, this, null);
                return;
            }
            case 1: {
                TextView status = (TextView) first;
                TextView meta = (TextView) fourth;
                if (data.has("error")) {
                    status.setText("⚠️ " + data.optString("error"));
                    status.setTextColor(flag ? 0xFFF87171 : 0xFFDC2626);
                    return;
                }
                status.setText(data.optBoolean("installed") ? "✅ Приложение установлено, push доступен"
                        : "⚠️ Приложение не установлено: push не будет доставлен");
                String info = data.optBoolean("installed") ? "Устройств: " + data.optInt("devices") + ", вход: " + data.optString("last_login") : "";
                meta.setText(info);
                meta.setVisibility(info.isEmpty() ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }

    /** Kind 0: the table's refresh button: the sessions again, the table staying until they come. */
    @Override
    public final void run() {
        sessions.load((main) fourth, (LinearLayout) second, true);
    }
}
