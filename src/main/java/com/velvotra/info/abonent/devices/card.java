/*
 * One device of the devices tab: model, serial number, MAC and id, with a button that detaches an
 * installed device from the subscriber or attaches a found one; after the server's answer the
 * list is loaded again.
 */
package com.velvotra.info.abonent.devices;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ResultToastCallback;

public class card {

    public static void addDeviceCard(detail a, LinearLayout parent, JSONObject dev, String ip, boolean attached, Runnable reload) {
        LinearLayout c = new LinearLayout(a);
        c.setOrientation(LinearLayout.HORIZONTAL);
        c.setGravity(Gravity.CENTER_VERTICAL);
        int p = theme.dpToPx(a, 8);
        c.setPadding(p, p, p, p);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(theme_palette.getCardColor(a));
        bg.setStroke(theme.dpToPx(a, 1), Color.parseColor(theme.isDarkTheme(a) ? "#3B3E4B" : "#CBD5E1"));
        bg.setCornerRadius(theme.dpToPx(a, 6));
        c.setBackground(bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = theme.dpToPx(a, 6);
        c.setLayoutParams(lp);
        TextView text = new TextView(a);
        text.setText(dev.optString("model") + "\nS/N " + dev.optString("sn") + "  MAC " + dev.optString("mac")
                + "  ID " + dev.optString("id"));
        text.setTextColor(theme_palette.getTextMainColor(a));
        text.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        c.addView(text);
        Button b = new Button(a);
        b.setText(attached ? "Снять" : "Установить");
        theme.styleButton(a, b);
        b.setOnClickListener(v -> {
            HashMap<String, String> q = new HashMap<>();
            q.put("action", "devices");
            q.put("sub", attached ? "detach" : "attach");
            q.put("ip", ip);
            q.put("id", dev.optString("id"));
            api.request(a, q, new ResultToastCallback(a, reload, (byte) 1));
        });
        c.addView(b);
        parent.addView(c);
    }
}
