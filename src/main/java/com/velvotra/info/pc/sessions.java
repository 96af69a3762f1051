/*
 * Requests the sessions list from api with action sessions and leaves the handling of the result
 * to a SessionsLoadCallback.
 */
package com.velvotra.info.pc;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.general.theme_palette;

import java.util.HashMap;
import java.util.Map;

import unnamed.SessionsLoadCallback;

public class sessions {
    public static void load(main activity, LinearLayout sessContainer, boolean silent) {
        TextView loading = null;
        // In silent mode the existing views stay on screen and the callback receives a null
        // loading view.
        if (!silent) {
            sessContainer.removeAllViews();
            loading = new TextView(activity);
            loading.setText("Загрузка сессий...");
            loading.setTextColor(theme_palette.getTextMutedColor(activity));
            sessContainer.addView(loading);
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", "sessions");
        api.request(activity, params, new SessionsLoadCallback(loading, sessContainer, silent, activity, (byte) 0));
    }
}
