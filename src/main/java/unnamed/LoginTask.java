/*
 * Runs the login request on a background thread. It fetches an optional push token, tries the
 * admin endpoint first and falls back to the user endpoint, then posts one LoginRunnable with the
 * outcome to the given handler. The outcome is a role ("admin", "user" or empty), whether a PIN is
 * set, an error text and a wait in seconds. Exceptions from the network or from parsing are folded
 * into those fields, so the handler still gets the result.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvotra.info.general.auth_http;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class LoginTask implements Runnable {
    public final Activity activity;
    public final Button button;
    public final Runnable onDone;
    public final String password;
    public final TextView statusView;
    /**
     * Forwarded untouched to LoginRunnable; UiUpdateTask passes the chosen session expiry here as
     * an epoch time, 0 or -1.
     */
    public final long timeoutMillis;
    public final String username;
    public final Handler handler;

    public LoginTask(String username, String password, Handler handler, Button button, Activity activity, long loginTime, Runnable onDone, TextView statusView) {
        this.username = username;
        this.password = password;
        this.handler = handler;
        this.button = button;
        this.activity = activity;
        this.timeoutMillis = loginTime;
        this.onDone = onDone;
        this.statusView = statusView;
    }

    @Override
    public final void run() {
        final String username = this.username;
        final String password = this.password;
        String fcmToken = "";
        try {
            // Waits at most five seconds for the token; a null result is also mapped to an empty
            // string so URLEncoder.encode never receives null.
            fcmToken = Tasks.await(FirebaseMessaging.getInstance().getToken(), 5, TimeUnit.SECONDS);
        } catch (Exception e) {
            // the push token is optional, login goes on without it
        }
        if (fcmToken == null) {
            fcmToken = "";
        }

        String role = "";
        boolean hasPin = false;
        String lastError = "";
        // Stays 0 when the outcome asks for no wait.
        int lastWaitSec = 0;
        try {
            // The admin query adds exit=0, which the user query leaves out; every value is
            // URL-encoded as UTF-8.
            String adminQuery = "login=" + URLEncoder.encode(username, "UTF-8") + "&pass=" + URLEncoder.encode(password, "UTF-8") + "&token=" + URLEncoder.encode(fcmToken, "UTF-8") + "&exit=0";

            String adminResponse = auth_http.post("/_mobile_demand/auth.php", adminQuery).trim();
            // A plain-text reply starting with OK in any case means an admin login; the PIN=1
            // check is case-sensitive, e.g. "OK PIN=1" gives admin with a PIN.
            if (adminResponse.toUpperCase().startsWith("OK")) {
                role = "admin";
                hasPin = adminResponse.contains("PIN=1");
            } else {
                // A JSON reply counts only when blocked is true, taking wait_sec (default 60) and
                // the error text; JSON that cannot be parsed clears the error and leaves the wait
                // at 0, so the user login is still tried.
                if (adminResponse.startsWith("{")) {
                    try {
                        JSONObject jSONObject = new JSONObject(adminResponse);
                        if (jSONObject.optBoolean("blocked", false)) {
                            lastWaitSec = jSONObject.optInt("wait_sec", 60);
                            lastError = jSONObject.optString("error", "Слишком много попыток входа.");
                        }
                    } catch (Exception e) {
                        lastError = "";
                    }
                }

                // the user login is tried only while the admin login is not blocked
                if (lastWaitSec <= 0) {
                    String userQuery = "login=" + URLEncoder.encode(username, "UTF-8") + "&pass=" + URLEncoder.encode(password, "UTF-8") + "&token=" + URLEncoder.encode(fcmToken, "UTF-8");
                    // A non-JSON reply here throws inside the outer try and becomes a connection
                    // error with a 1 second wait.
                    JSONObject jSONObject2 = new JSONObject(auth_http.post("/_mobile_pc/api.php", userQuery).trim());
                    // Any error key means failure with a default 2 second wait, raised to wait_sec
                    // (default 60) when blocked is true; with no error key it is a user login, and
                    // has_pin equal to 1 marks a PIN.
                    if (jSONObject2.has("error")) {
                        lastError = jSONObject2.optString("error", "Неверный логин или пароль");
                        lastWaitSec = 2;
                        if (jSONObject2.optBoolean("blocked", false)) {
                            lastWaitSec = jSONObject2.optInt("wait_sec", 60);
                        }
                    } else {
                        role = "user";
                        hasPin = jSONObject2.optInt("has_pin", 0) == 1;
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception, including from encoding or JSON parsing, reports a connection error
            // with the exception message and a 1 second wait.
            lastError = "Ошибка соединения: " + ex.getMessage();
            lastWaitSec = 1;
        }

        LoginRunnable loginRunnable = new LoginRunnable(
                role, button, activity, username, password, timeoutMillis, hasPin, onDone, lastWaitSec, statusView, lastError);
        // UiUpdateTask creates this handler on the main looper, so LoginRunnable runs on the UI
        // thread.
        handler.post(loginRunnable);
    }
}
