/*
 * Tiles beside the search field that choose how many rows the search asks for (filter.limit, 0
 * for all); choosing one highlights it and runs the search again.
 */
package com.velvotra.info.abonent.search;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.general.server_badge;

public class len_tiles {

    static final int[] LIMITS = {50, 200, 0};

    public static View createTiles(Activity a, Runnable onChange) {
        LinearLayout row = new LinearLayout(a);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView[] tiles = new TextView[LIMITS.length];
        for (int i = 0; i < LIMITS.length; i++) {
            int limit = LIMITS[i];
            TextView t = server_badge.createBadge(a, limit > 0 ? String.valueOf(limit) : "Все");
            tiles[i] = t;
            t.setOnClickListener(v -> {
                filter.limit = limit;
                mark(a, tiles);
                onChange.run();
            });
            row.addView(t);
        }
        mark(a, tiles);
        return row;
    }

    static void mark(Activity a, TextView[] tiles) {
        for (int i = 0; i < tiles.length; i++)
            server_badge.applyBadgeStyle(a, tiles[i], server_badge.parseServerColor(""), LIMITS[i] == filter.limit);
    }
}
