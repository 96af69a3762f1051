/*
 * Reads the stored login and password from private preferences, using empty strings when they are
 * absent, and runs a BackgroundTask with them, the request map and the callback on a new thread,
 * which ends with it.
 */
package com.velvotra.info.demand;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import unnamed.BackgroundTask;

public class actions {
    public static void executeWithCredentials(Context context,HashMap rmap,Runnable onComplete) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String login = prefs.getString("login", "");
        String pass = prefs.getString("pass", "");
        new Thread(new BackgroundTask(login, pass, rmap,context,onComplete, (byte) 0)).start();
    }
}
