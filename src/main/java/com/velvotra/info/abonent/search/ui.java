/*
 * Shared helpers of the subscriber search: the server colours that the meta and catalogue replies
 * bring (server name to colour, read by server_badge), the dp conversion used by the search
 * views, and a notice line added to a list (the payments list shows its errors with it).
 */
package com.velvotra.info.abonent.search;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.general.theme;

import org.json.JSONObject;

public class ui {

    /** Цвета серверов: имя сервера -> цвет (hex или имя цвета); null, пока ответ не пришёл. */
    public static JSONObject serverColors;

    public static int dpToPx(Context ctx, int dp) {
        return theme.dpToPx(ctx, dp);
    }

    public static void showMessage(int color, Context ctx, LinearLayout box, String text) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dpToPx(ctx, 16), 0, dpToPx(ctx, 16));
        box.addView(tv);
    }
}
