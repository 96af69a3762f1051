/*
 * Shared helpers of the subscriber search: the server colours that the meta and catalogue replies
 * bring (server name to colour, read by server_badge) and the dp conversion used by the search
 * views.
 */
package com.velvotra.info.abonent.search;

import android.content.Context;

import com.velvotra.info.general.theme;

import org.json.JSONObject;

public class ui {

    /** Цвета серверов: имя сервера -> цвет (hex или имя цвета); null, пока ответ не пришёл. */
    public static JSONObject serverColors;

    public static int dpToPx(Context ctx, int dp) {
        return theme.dpToPx(ctx, dp);
    }
}
