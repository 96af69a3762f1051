/*
 * Merged reply handler of the sessions requests, the kind byte picks the screen. 0 is the
 * cabinet's sessions tab (loading label or null, container, silent flag, cabinet): the table of
 * sessions with the traffic totals and the monthly chart, its refresh button reloading them in
 * place; an error replaces the loading label, and a silent reload keeps the table on an error. 1 is
 * the subscriber card's push tab (status line, card, dark theme, detail line): whether the
 * subscriber's app can take push messages.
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
    public final TextView label;
    public final Object container;
    public final boolean flag;
    public final Object owner;

    public SessionsLoadCallback(TextView label, Object container, boolean flag, Object owner, byte kind) {
        this.kind = kind;
        this.label = label;
        this.container = container;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public final void onJson(JSONObject data) {
        if (kind == 1) {
            showPushInfo(data);
            return;
        }
        main activity = (main) owner;
        LinearLayout box = (LinearLayout) container;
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
    }

    private void showPushInfo(JSONObject r) {
        TextView meta = (TextView) owner;
        if (r.has("error")) {
            label.setText("⚠️ " + r.optString("error"));
            label.setTextColor(flag ? 0xFFF87171 : 0xFFDC2626);
            return;
        }
        boolean installed = r.optBoolean("installed");
        label.setText(installed ? "✅ Приложение установлено, push доступен" : "⚠️ Приложение не установлено: push не будет доставлен");
        meta.setText("Устройств: " + r.optInt("devices") + ", вход: " + r.optString("last_login"));
        meta.setVisibility(installed ? View.VISIBLE : View.GONE);
    }

    /** The table's refresh button: the sessions again, the table staying until they come. */
    @Override
    public final void run() {
        sessions.load((main) owner, (LinearLayout) container, true);
    }
}
