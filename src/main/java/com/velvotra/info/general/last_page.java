/*
 * Remembers the staff screen that was open last (section, page and tab) in "last_route_prefs",
 * where admin.main reads it back on start; logout clears it.
 */
package com.velvotra.info.general;

import android.content.Context;

public class last_page {

    public static void saveLastPage(Context ctx, String section, String page, String tab) {
        ctx.getSharedPreferences("last_route_prefs", Context.MODE_PRIVATE).edit()
                .putString("admin_screen", section).putString("admin_extra1", page).putString("admin_extra2", tab).apply();
    }

    public static void clearLastPage(Context ctx) {
        ctx.getSharedPreferences("last_route_prefs", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
