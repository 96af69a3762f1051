/*
 * Runs one of three form jobs, chosen by mode, and carries its inputs in seven untyped slots that
 * each branch casts to the types it needs. Mode 0 checks the contract number field and sends a
 * password reminder request through api.request, leaving the reply to a ResponseHandler. Mode 1
 * waits for a messaging token, posts a PIN check over HTTP, parses the JSON reply and hands the
 * result to a pin_api.PinCb on the given Handler. Every other mode gathers subscriber, name and
 * passport fields into a save request. Slots whose types do not match the chosen branch's casts
 * throw ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvotra.info.abonent.passport.mask;
import com.velvotra.info.abonent.passport.passport;
import com.velvotra.info.general.auth_http;
import com.velvotra.info.general.date_mask;
import com.velvotra.info.general.forgot;
import com.velvotra.info.general.pin_api;
import com.velvotra.info.pc.api;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class FormActionTask implements Runnable {
    /**
     * Selects the branch in run: 0 and 1 pick their own jobs, and any other value runs the save
     * branch.
     */
    public final byte mode;
    /**
     * Positional arguments whose types depend on mode; for example, first is an Activity in mode
     * 0, an action String in mode 1 and a Runnable array otherwise.
     */
    public final Object first, second, third, fourth, fifth, sixth, seventh;

    public FormActionTask(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Password reminder request by contract number
                Activity activity = (Activity) first;
                EditText contractField = (EditText) second;
                View submitButton = (Button) third;
                View errorView = (TextView) fourth;
                LinearLayout resultLayout = (LinearLayout) fifth;
                forgot.OnLoginSet loginSet = (forgot.OnLoginSet) sixth;
                OnDone listener = (OnDone) seventh;
                // Leading and trailing spaces are dropped before the check, so a field holding
                // only spaces counts as empty; nothing is sent, a toast is shown and the field is
                // refocused.
                String trimmed = EditTextUtils.getText(contractField);
                if (trimmed.isEmpty()) {
                    Toast.makeText(activity, "Введите номер договора", Toast.LENGTH_SHORT).show();
                    contractField.requestFocus();
                } else {
                    // The trimmed login is reported to loginSet before the request is built,
                    // whatever the request's later outcome.
                    loginSet.onLogin(trimmed);
                    // The button is disabled before sending, so a repeated tap cannot start a
                    // second request from this branch; old error and result views are hidden and
                    // emptied so nothing stale remains visible.
                    submitButton.setEnabled(false);
                    errorView.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                    resultLayout.removeAllViews();
                    HashMap<String, String> data = new HashMap<>();
                    data.put("action", "remind_pass");
                    data.put("login", trimmed);
                    // The same views and the listener go to ResponseHandler in mode 3, which
                    // receives the reply.
                    api.request(activity, data, new ResponseHandler(submitButton, errorView, activity, resultLayout, listener, (byte) 3));
                }
                return;
            }
            case 1: {
                // PIN check against the server, result is delivered on the handler
                String action = (String) first;
                String userLogin = (String) second;
                String userPass = (String) third;
                String userRole = (String) fourth;
                String pin = (String) fifth;
                Handler handler = (Handler) sixth;
                pin_api.PinCb pinCb = (pin_api.PinCb) seventh;
                String token;
                try {
                    // Waits at most three seconds for the token; a timeout, failure or
                    // interruption leaves an empty token, and the PIN check still goes out. This
                    // wait and the HTTP post below block, so mode 1 must not run on the main
                    // thread.
                    token = Tasks.await(FirebaseMessaging.getInstance().getToken(), 3L, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                    token = "";
                }
                try {
                    // Builds a UTF-8 form body with every value URL-encoded, so a PIN of "12 34"
                    // is sent as pin=12+34. A null token becomes empty, but any other null value
                    // makes encode throw and ends in the catch below.
                    String encoded = "action=" + URLEncoder.encode(action, "UTF-8") + "&login=" + URLEncoder.encode(userLogin, "UTF-8") + "&pass=" + URLEncoder.encode(userPass, "UTF-8") + "&role=" + URLEncoder.encode(userRole, "UTF-8") + "&pin=" + URLEncoder.encode(pin, "UTF-8") + "&token=" + URLEncoder.encode(token != null ? token : "", "UTF-8");
                    // Only the exact role "admin" goes to the demand auth endpoint; every other
                    // role, including null, goes to the pc api endpoint.
                    String response = "admin".equals(userRole) ? auth_http.post("/_mobile_demand/auth.php", encoded) : auth_http.post("/_mobile_pc/api.php", encoded);
                    JSONObject data = new JSONObject(response);
                    // When fields are missing, ok falls back to false and error falls back to a
                    // fixed message.
                    boolean ok = data.optBoolean("ok", false);
                    String error = data.optString("error", "Ошибка проверки PIN-кода");
                    // wait_sec counts only when blocked is true and defaults to 60; for example,
                    // {"blocked":true} gives 60, while {"wait_sec":30} on its own gives 0.
                    int waitSeconds = data.optBoolean("blocked", false) ? data.optInt("wait_sec", 60) : 0;
                    boolean resetPin = data.optBoolean("reset_pin", false);
                    // The server's role, login and pass replace the values that were sent, but
                    // only when the reply contains them.
                    String role = data.optString("role", userRole);
                    String login = data.optString("login", userLogin);
                    String pass = data.optString("pass", userPass);
                    // The callback is posted to the handler, so it runs on that handler's thread
                    // and not on the thread doing the request.
                    handler.post(() -> pinCb.onPinResult(ok, error, waitSeconds, resetPin, role, login, pass));
                } catch (Exception exception) {
                    // Network, encoding and JSON failures all end here, and PinErrorTask receives
                    // the original role, login and pass rather than any server values.
                    handler.post(new PinErrorTask(pinCb, exception, userRole, userLogin, userPass));
                }
                return;
            }
            default: {
                // Saves subscriber and passport data
                Runnable[] pending = (Runnable[]) first;
                Handler handler = (Handler) second;
                JSONObject subscriber = (JSONObject) third;
                String ip = (String) fourth;
                passport.Holder holder = (passport.Holder) fifth;
                EditText[] nameFields = (EditText[]) sixth;
                com.velvotra.info.abonent.detail screen = (com.velvotra.info.abonent.detail) seventh;
                // pending[0] may hold a runnable already queued on the handler; removing it first
                // stops it from running later if it has not run yet. The one-element array gives
                // the caller and this task one shared mutable slot.
                Runnable runnable = pending[0];
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                HashMap<String, String> data = new HashMap<>();
                data.put("action", "save");
                data.put("ip", ip);
                // Most fields come from the subscriber JSON. A fixed default fills in when a key
                // is missing, and optString without a default gives an empty string.
                data.put("subscriber_type", subscriber.optString("subscriber_type", "0"));
                // The first two name fields go through EditTextUtils.putText, while the third is
                // read directly with getText.
                EditTextUtils.putText(nameFields[0], data, "fio1");
                EditTextUtils.putText(nameFields[1], data, "fio2");
                data.put("fio3", nameFields[2].getText().toString());
                data.put("mobile", subscriber.optString("mobile"));
                data.put("phone", subscriber.optString("phone"));
                data.put("email", subscriber.optString("email"));
                data.put("user_pass", subscriber.optString("pass"));
                data.put("postcode", subscriber.optString("postcode"));
                data.put("country_ISO", subscriber.optString("country_ISO", "643"));
                data.put("region_1", subscriber.optString("region_1", "105"));
                data.put("region_2", subscriber.optString("region_2", "3952"));
                data.put("district_1", subscriber.optString("district_1", "301"));
                data.put("district_2", subscriber.optString("district_2"));
                data.put("city_1", subscriber.optString("city_1", "103"));
                data.put("city_2", subscriber.optString("city_2", "Киров"));
                data.put("id_fias_street", subscriber.optString("id_fias_street", "729"));
                data.put("street_id", subscriber.optString("street_id", "0"));
                data.put("dom", subscriber.optString("dom"));
                data.put("dom_letter", subscriber.optString("dom_letter"));
                data.put("kv_1", subscriber.optString("kv_1", "1"));
                data.put("ent", subscriber.optString("ent"));
                data.put("flo", subscriber.optString("flo"));
                data.put("kv", subscriber.optString("kv"));
                data.put("code", subscriber.optString("code"));
                data.put("comments", subscriber.optString("comments"));
                data.put("cab_zone", subscriber.optString("cab_zone", "1"));
                data.put("days", subscriber.optString("days", "0"));
                data.put("refresh_tarif", subscriber.optString("refresh_tarif", "0"));
                data.put("block_tarif", subscriber.optString("block_tarif", "0"));
                data.put("cable_tv", subscriber.optString("cable_tv", "0"));
                data.put("only_tv", subscriber.optString("only_tv", "0"));
                data.put("stop_promised_payment", subscriber.optString("stop_promised_payment", "0"));
                data.put("discount_perc", subscriber.optString("discount_perc", "0"));
                data.put("cab_expired", subscriber.optString("cab_expired"));
                // Sex is sent as 1 for male, 2 for female, and 0 when neither button is checked.
                String sex = "0";
                if (holder.rbMale.isChecked()) {
                    sex = "1";
                } else if (holder.rbFemale.isChecked()) {
                    sex = "2";
                }
                data.put("sex", sex);
                // doc_id is taken from docIds at the spinner's selected position, and the key is
                // left out entirely when docIds is empty.
                if (!holder.docIds.isEmpty()) {
                    data.put("doc_id", (String) holder.docIds.get(holder.spDoc.getSelectedItemPosition()));
                }
                data.put("passport_date_birth", date_mask.maskDate(holder.etBirth.getText().toString()));
                EditTextUtils.putText(holder.etSeries, data, "passport_series");
                EditTextUtils.putText(holder.etNumber, data, "passport_number");
                data.put("passport_date_give", date_mask.maskDate(holder.etDateGive.getText().toString()));
                // The issuing code is reduced to its digits and rebuilt with mask.applyTemplate;
                // if there are no digits, an empty string is sent.
                String code = "";
                String rawValue = holder.etCode.getText().toString();
                if (rawValue != null) {
                    String digits = mask.extractDigits(rawValue);
                    if (!digits.isEmpty()) {
                        code = mask.applyTemplate(digits);
                    }
                }
                data.put("passport_code", code);
                EditTextUtils.putText(holder.etWhoGive, data, "passport_who_give");
                EditTextUtils.putText(holder.etPlaceBirth, data, "passport_place_birth");
                data.put("registration_address", holder.etRegAddr.getText().toString());
                // The request goes through the abonent api with the screen, and the reply is
                // routed to CallbackDispatcher in mode 17.
                com.velvotra.info.abonent.api.request(screen, data, new CallbackDispatcher(screen, (byte) 17));
                return;
            }
        }
    }
}
