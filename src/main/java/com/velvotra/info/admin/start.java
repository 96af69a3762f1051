/*
 * Session check of the staff screens: a stored staff login (role admin) with its password lets the
 * screen open; otherwise the app returns to the start screen, which routes to login.
 */
package com.velvotra.info.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velvotra.info.Auth;

public class start {
    public static boolean checkSession(Activity a) {
        SharedPreferences prefs = a.getSharedPreferences("", Context.MODE_PRIVATE);
        if (!prefs.getString("login", "").isEmpty() && !prefs.getString("pass", "").isEmpty()
                && "admin".equals(prefs.getString("role", ""))) return true;
        a.startActivity(new Intent(a, Auth.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        a.finish();
        return false;
    }
}
