/*
 * Keeps the search metadata (action=meta) for the life of the process: the street list that the
 * filter bar offers and the server names with their colours. apply stores a reply; the search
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
        JSONObject colors = meta.optJSONObject("server_colors");
        if (colors != null) ui.serverColors = colors;
        ArrayList<String> servers = new ArrayList<>();
        JSONArray arr = meta.optJSONArray("servers");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            String name = arr.optString(i, "").trim();
            if (!name.isEmpty()) servers.add(name);
        }
        filter.activeServers = servers;
    }
}
