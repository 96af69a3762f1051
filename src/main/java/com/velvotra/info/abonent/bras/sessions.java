/*
 * Rebuilds the sessions view: it clears the container, then passes the session list, traffic
 * totals, month list and a kick button to sessions_table.populateTable. One ActionTask, built from
 * login, activity, container and onRefresh, is shared by the kick button's ClickHandler and by the
 * table, so both use the same object.
 */
package com.velvotra.info.abonent.bras;

import android.widget.Button;
import android.widget.LinearLayout;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.general.sessions_table;
import com.velvotra.info.general.theme;

import org.json.JSONObject;

import unnamed.ActionTask;
import unnamed.ClickHandler;
import unnamed.TargetAction;

public class sessions {

    // Таблиця сесій абонента з кнопкою «Kick» і загальним трафіком.
    public static void showSessions(detail activity, LinearLayout container, JSONObject data,
                                     String login, TargetAction onRefresh) {
        // Clearing first makes each call replace earlier content instead of stacking it.
        container.removeAllViews();
        ActionTask reload = new ActionTask(login, activity, container, onRefresh);

        Button kickBtn = new Button(activity);
        kickBtn.setText("⚡ Kick");
        kickBtn.setSingleLine(true);
        theme.styleButton(activity, kickBtn);
        LinearLayout.LayoutParams kickLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        kickLp.rightMargin = theme.dpToPx(activity, 8);
        kickBtn.setLayoutParams(kickLp);
        kickBtn.setOnClickListener(new ClickHandler(activity, login, reload));

        // Загальний трафік (формат {val, unit})
        JSONObject tot = data.optJSONObject("sess_total");
        // The totals stay empty strings when sess_total or one of its sides is missing; a side
        // without val becomes "0.00" plus its unit, and {"val":"1.5","unit":"GB"} gives "1.5GB".
        String tIn  = "";
        String tOut = "";
        if (tot != null) {
            JSONObject inObj  = tot.optJSONObject("in");
            JSONObject outObj = tot.optJSONObject("out");
            if (inObj  != null) tIn  = inObj.optString("val",  "0.00") + inObj.optString("unit",  "");
            if (outObj != null) tOut = outObj.optString("val", "0.00") + outObj.optString("unit", "");
        }

        // Either array argument is null when its key is absent, because optJSONArray returns null
        // for missing keys.
        sessions_table.populateTable(
                activity, container,
                data.optJSONArray("sessions"),
                tIn,
                tOut,
                data.optJSONArray("sess_months"),
                360,
                reload,
                kickBtn
        );
    }
}
