/*
 * Keeps the search metadata (action=meta) for the life of the process: the street list that the
 * filter bar offers, the server names and their colours (into ui.serverColors). apply stores a reply; the search
 * screen rebuilds its filter bar afterwards.
 */
package com.velvotra.info.abonent.search;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class loader {

    /** Streets as [{id, name}], or null until the first meta reply. */
    public static JSONArray cachedStreets;

    public static void apply(JSONObject meta) {
        JSONArray streets = meta.optJSONArray("streets");
        cachedStreets = streets != null ? streets : new JSONArray();
        if (ui.serverColors == null) ui.serverColors = new JSONObject();
        ArrayList<String> servers = new ArrayList<>();
        JSONArray arr = meta.optJSONArray("servers");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject s = arr.optJSONObject(i);
            String name = s != null ? s.optString("name", "").trim() : "";
            if (name.isEmpty()) continue;
            servers.add(name);
            try { ui.serverColors.put(name, s.optString("color", "")); } catch (Exception ignored) {}
        }
        filter.activeServers = servers;
    }
}
