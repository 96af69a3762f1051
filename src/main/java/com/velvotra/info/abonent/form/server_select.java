/*
 * Restyles every server badge. A badge whose text equals selName is drawn as selected, and each
 * badge's colour is parsed from its own name.
 */
package com.velvotra.info.abonent.form;

import android.widget.TextView;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.general.server_badge;

import java.util.ArrayList;

public class server_select {

    public static void updateServerBadges(detail parent, ArrayList<TextView> badges, String selName) {
        for (TextView tv : badges) {
            String name = tv.getText().toString();
            // A null selName selects no badge, because equals returns false for null.
            boolean isSel = name.equals(selName);
            int color = server_badge.parseServerColor(name);
            server_badge.applyBadgeStyle(parent, tv, color, isSel);
        }
    }
}
