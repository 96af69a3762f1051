/*
 * Requests of the personal cabinet: a form POST to /_mobile_pc/api.php with the subscriber's login
 * and password kept in pc_prefs, plus the caller's parameters (which win over them, so a request
 * made before login can carry its own login). The call returns at once; the reply, read as JSON,
 * reaches the callback on the main thread, and a failure reaches it as {"error": ...}.
 */
package com.velvotra.info.pc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.velvotra.info.general.auth_http;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ContactEditor;

/** Запросы личного кабинета. */
public class api {

    public interface JsonCb {
        void onJson(JSONObject data);
    }

    /** Логин и пароль абонента из pc_prefs, запрос в своём потоке. */
    public static void request(Context ctx, Map<String, String> params, JsonCb cb) {
        SharedPreferences prefs = ctx.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE);
        new Thread(new ContactEditor(true, "/_mobile_pc/api.php",
                prefs.getString("login", ""), prefs.getString("pass", ""), new HashMap<>(params), cb)).start();
    }

    /** Runs on a worker thread; onMain hands the reply to the main thread, otherwise to this one. */
    public static void postRequest(boolean onMain, String path, String login, String pass, HashMap<String, String> params, JsonCb cb) {
        Map<String, String> all = new HashMap<>();
        all.put("login", login);
        all.put("pass", pass);
        all.putAll(params);
        JSONObject reply;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : all.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            String text = auth_http.post(path, body.toString()).trim();
            reply = text.startsWith("{") ? new JSONObject(text) : new JSONObject().put("error", text.isEmpty() ? "Пустой ответ сервера" : text);
        } catch (Exception e) {
            reply = new JSONObject();
            try {
                reply.put("error", "Ошибка соединения: " + e.getMessage());
            } catch (Exception ignored) {
            }
        }
        final JSONObject r = reply;
        if (onMain) new Handler(Looper.getMainLooper()).post(() -> cb.onJson(r));
        else cb.onJson(r);
    }
}
