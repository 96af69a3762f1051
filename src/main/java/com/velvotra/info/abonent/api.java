/*
 * Reads the stored login and password and runs a request with caller-supplied parameters on a
 * background thread, passing the caller's JsonCallback along with them. The call returns at once,
 * and any result reaches the caller only through the callback.
 */
package com.velvotra.info.abonent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.BackgroundTask;

/**
 * Запросы карточки абонента.
 */
public class api {

    public interface JsonCallback {
        void onJson(JSONObject response);
    }

    /**
     * Общий запрос: берёт логин/пароль из SharedPreferences("", 0) и выполняет запрос
     * с параметрами {@code params} в отдельном потоке, передавая результат в {@code callback}.
     */
    public static void request(Context context,
                               HashMap<String, String> params,
                               JsonCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // A missing login or password yields an empty string, which is passed on as is.
        String login = prefs.getString("login", "");
        String pass = prefs.getString("pass", "");
        // Each call runs on its own thread, which ends with it, so two requests made close together
        // are not queued behind each other.
        new Thread(new BackgroundTask(login, pass, params, callback, context)).start();
    }


}
