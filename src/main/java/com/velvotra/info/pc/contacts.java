/*
 * The dialog with the subscriber's mobile numbers or e-mail addresses. ContactEditor kind 1 draws
 * the list from the cabinet's data; after each action BackgroundTask kind 4 loads the data again,
 * ScreenUpdateCallback kind 3 keeps it and redraws the cabinet, then draws the list anew through the
 * holder while the dialog is open.
 */
package com.velvotra.info.pc;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.velvotra.info.general.theme;

import org.json.JSONObject;

import unnamed.BackgroundTask;
import unnamed.ContactEditor;
import unnamed.NavigationHost;

public class contacts {
    public static void showContactsDialog(main activity, JSONObject data, boolean isPhone, NavigationHost nav) {
        ScrollView scroll = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = theme.dpToPx(activity, 16);
        list.setPadding(pad, pad, pad, pad);
        scroll.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(isPhone ? "Мобильные телефоны" : "Адреса e-mail")
                .setView(scroll)
                .create();
        Runnable[] redraw = new Runnable[1];
        BackgroundTask refresh = new BackgroundTask(activity, data, nav, dialog, redraw, (byte) 4);
        redraw[0] = new ContactEditor(activity, list, data, isPhone, refresh, dialog);
        redraw[0].run();
        dialog.show();
    }
}
