/*
 * The form POST of the login and PIN requests: posts a url-encoded body to a path on the
 * provider's server and returns the reply's text, the error body included.
 */
package com.velvotra.info.general;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class auth_http {

    public static String post(String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(host.url("https://provider.example" + path)).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) buf.write(chunk, 0, n);
                in.close();
            }
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
