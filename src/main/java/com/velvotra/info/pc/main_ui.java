/*
 * Builds the action bar title from a theme marker, the client IP and a readable page name for the
 * current tab.
 */
package com.velvotra.info.pc;

import org.json.JSONObject;

public class main_ui {
    public static void updateTitle(main activity, JSONObject json, String tab, boolean isDarkTheme, String clientIp) {
        if (activity.getSupportActionBar() == null) return;
        // An IP in the reply's user object replaces the passed clientIp. A missing or empty one
        // keeps the argument.
        if (json != null && json.optJSONObject("user") != null && !json.optJSONObject("user").optString("ip").isEmpty()) {
            clientIp = json.optJSONObject("user").optString("ip");
        }
        String title = "📑";
        if (isDarkTheme) title = "👑 ";
        String pageName = "Инфо";
        // Unknown tab ids keep the default Инфо, and tab must not be null because a string switch
        // on null throws. For payments in light theme the title is 📑, then the IP, then | Платежи.
        switch (tab) {
            case "about":    pageName = "О нас";     break;
            case "tarif":    pageName = "Тариф";     break;
            case "payments": pageName = "Платежи";   break;
            case "autopay":  pageName = "Автоплатёж";break;
            case "sessions": pageName = "Сессии";    break;
            case "pay":      pageName = "Оплата";    break;
            case "update":   pageName = "Обновить";  break;
            case "reviews":  pageName = "Отзывы";    break;
        }
        activity.getSupportActionBar().setTitle(title + clientIp + " | " + pageName);
    }
}
