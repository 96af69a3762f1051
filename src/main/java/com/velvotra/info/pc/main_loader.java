/*
 * Shows a loading message in the main container, then asks api for the main data and hands the
 * container, activity and both hosts to a ScreenUpdateCallback that receives the reply. In admin preview
 * mode the stored login is added to the request.
 */
package com.velvotra.info.pc;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.general.theme_palette;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataHost;
import unnamed.ScreenUpdateCallback;
import unnamed.NavigationHost;

public class main_loader {
    public static void load(LinearLayout mainContainer, main activity, NavigationHost navHost, DataHost dataHost) {
        // A null container ends the call before any view is touched or any request is sent.
        if (mainContainer == null) return;
        mainContainer.removeAllViews();
        TextView loading = new TextView(activity);
        loading.setText("Загрузка данных...");
        loading.setTextColor(theme_palette.getTextMutedColor(activity));
        loading.setGravity(Gravity.CENTER);
        loading.setPadding(0, 48,0, 24);
        mainContainer.addView(loading);
        Map<String, String> params = new HashMap<>();
        // admin_login is added only when the intent asks for admin preview, the stored login is
        // non-empty and the stored role is exactly admin. Otherwise params stays empty.
        if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("admin_preview", false)) {
            String adminLogin = activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("login", "");
            if (!adminLogin.isEmpty() && "admin".equals(activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("role", ""))) {
                params.put("admin_login", adminLogin);
            }
        }
        api.request(activity, params, new ScreenUpdateCallback(mainContainer, activity, navHost, dataHost));
    }
    public interface DataCallback {
    }

}
