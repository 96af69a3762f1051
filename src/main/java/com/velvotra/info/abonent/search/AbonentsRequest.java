/*
 * Posts one request with the stored login and password to the subscribers endpoint on the thread
 * it runs on, and hands the JSON reply to onResult; a failed request or a reply that is not a JSON
 * object goes to onFailure instead.
 */
package com.velvotra.info.abonent.search;

import com.velvotra.info.general.host;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class AbonentsRequest implements Runnable {

    public interface Callback { void onResult(JSONObject reply); }

    final String login, pass, body;
    final Callback onResult, onFailure;

    public AbonentsRequest(String login, String pass, String body, Callback onResult, Callback onFailure) {
        this.login = login;
        this.pass = pass;
        this.body = body;
        this.onResult = onResult;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        JSONObject reply;
        try {
            URLConnection c = new URL(host.url("https://provider.example/_mobile_demand/abonents/index.php")).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("login=" + URLEncoder.encode(login, "UTF-8") + "&pass=" + URLEncoder.encode(pass, "UTF-8")
                        + "&" + body).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            reply = new JSONObject(buf.toString("UTF-8").trim());
        } catch (Exception e) {
            onFailure.onResult(null);
            return;
        }
        onResult.onResult(reply);
    }
}
