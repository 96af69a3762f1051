package com.velvotra.info.demand;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import unnamed.PairAction;

// Получение деталей одной заявки с сервера: POST с токеном и ID

public class get_info {

    // Токен устройства (Firebase), подставляется при запросе
    static String user_token = "";
    // Контекст — экран, в который пишем результат
    private final Context context;
    // Текстовое поле, куда выводится ответ сервера
    private final TextView infoView;
    // ID заявки, по которой запрашиваем детали
    private final String idDemand;
    /**
     * @param ctx         Activity
     * @param textView    TextView для вывода результата
     * @param id_demand   ID заявки
     */
    public get_info(info ctx, TextView textView, String id_demand) {
        context = ctx;
        infoView = textView;
        idDemand   = (id_demand != null) ? id_demand : "";
    }


    // Записывает текст в TextView
    public final void showText(String s) {
        infoView.setText(s);
    }

    // POST-запрос с токеном и ID заявки; результат через handler в главный поток
    public final void fetchResponse(String[] params, Handler handler) {
        String result;
        try {
            SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
            String urlStr = params[0];
            String login = prefs.getString("login", "");
            String pass  = prefs.getString("pass", "");
            try {
                Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
                user_token = Tasks.await(tokenTask);
            } catch (Exception e) {
                // оставляем прежний токен
            }
            String postData = "login="     + URLEncoder.encode(login, "UTF-8")
                    + "&pass="           + URLEncoder.encode(pass, "UTF-8")
                    + "&token="          + URLEncoder.encode(user_token != null ? user_token : "", "UTF-8")
                    + "&id_demand="      + URLEncoder.encode(idDemand, "UTF-8");
            // Создаём соединение
            URL url = new URL(urlStr);
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            // Записываем параметры
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            try (wr) {
                wr.write(postData);
                wr.flush();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            try (reader) {
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            }
            result = sb.toString();
        } catch (Exception e) {
            result = "Exception: " + e.getMessage();
        }
        // Передаём результат в главный поток для отображения
        handler.post(new PairAction(this, result, (byte) 11));
    }
}
