/*
 * One click listener class serves four different buttons. Each constructor fills the shared Object
 * fields with different things and sets mode, and onClick casts the fields back according to mode,
 * so each branch's casts must match its constructor. Modes 0 and 3 disable the pressed button and
 * send set_pin through pin_api.verifyPin. Mode 1 sends a bras change through api.request unless
 * the value is unchanged. Mode 2 shows an amount dialog for robo or qr, and otherwise opens
 * payments_methods' web dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.general.app_version;
import com.velvotra.info.general.pin_api;
import com.velvotra.info.general.theme;
import com.velvotra.info.pc.main;
import com.velvotra.info.pc.payments_methods;

import java.util.HashMap;

import org.json.JSONObject;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Set only by the constructors to 0, 1, 2 or 3; mode 3 is served by the default branch.
     */
    public final byte mode;
    public final Object primary;
    public final Object secondary;
    public final String text;
    public final String title;
    public final Object tertiary;
    public final Object extra;

    public ActionClickListener2(
            app_version secondary,
            Button primary,
            String text,
            String title,
            String extra,
            SharedPreferences tertiary) {
        // Mode 0 stores a String in extra that becomes the fourth argument to verifyPin.
        mode = 0;
        this.secondary = secondary;
        this.primary = primary;
        this.text = text;
        this.title = title;
        this.extra = extra;
        this.tertiary = tertiary;
    }

    public ActionClickListener2(
            String text,
            main secondary,
            JSONObject primary,
            String title,
            NavigationHost tertiary,
            String extra) {
        // Mode 2: text chooses the branch in onClick, and extra is the ip passed to the web
        // dialog.
        mode = 2;
        this.text = text;
        this.secondary = secondary;
        this.primary = primary;
        this.title = title;
        this.tertiary = tertiary;
        this.extra = extra;
    }

    public ActionClickListener2(
            String text,
            String title,
            String extra,
            String secondary,
            detail primary,
            Runnable tertiary) {
        // Mode 1: text is sent as the new value and is compared with title first.
        mode = 1;
        this.text = text;
        this.title = title;
        this.extra = extra;
        this.secondary = secondary;
        this.primary = primary;
        this.tertiary = tertiary;
    }

    public ActionClickListener2(
            Button button,
            main mainRef,
            String text,
            String title,
            SharedPreferences prefs,
            NavigationHost navHost) {
        // Mode 3 puts navHost in extra and prefs in tertiary, the reverse of what mode 0 keeps in
        // tertiary.
        mode = 3;
        this.primary = button;
        this.secondary = mainRef;
        this.text = text;
        this.title = title;
        this.tertiary = prefs;
        this.extra = navHost;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                app_version accountsFragment = (app_version) secondary;
                Button btn = (Button) primary;
                String currentPin = (String) extra;
                SharedPreferences prefs = (SharedPreferences) tertiary;

                // A disabled button no longer fires onClick, so repeat taps cannot send a second
                // request.
                btn.setEnabled(false);

                MultiCallback multiCallback = new MultiCallback(accountsFragment, btn, prefs, (byte) 7);
                String action = "set_pin";
                pin_api.verifyPin(action, text, title, currentPin, "", multiCallback);
                break;
            }
            case 1: {
                String field = (String) extra;
                String value = (String) secondary;
                detail host = (detail) primary;
                Runnable onSuccess = (Runnable) tertiary;

                // No request is sent when the entered text equals title, e.g. the same value typed
                // again.
                if (text.equals(title)) {
                    return;
                }

                HashMap<String, String> params = new HashMap<>();
                // Field mapping: extra goes out as "ip", secondary as "field" and text as "value".
                params.put("action", "bras");
                params.put("ip", field);
                params.put("field", value);
                params.put("value", text);

                api.request(host, params, new ResultToastCallback(host, onSuccess, (byte) 1));
                break;
            }
            case 2: {
                main activity = (main) secondary;
                JSONObject json = (JSONObject) primary;
                NavigationHost navigation = (NavigationHost) tertiary;
                String ip = (String) extra;


                if ("robo".equals(text) || "qr".equals(text)) {
                    // True only for "qr", which lets PaymentClickListener tell the two kinds
                    // apart.
                    boolean flag = "qr".equals(text);
                    LinearLayout layout = new LinearLayout(activity);
                    layout.setOrientation(LinearLayout.VERTICAL);


                    // The padding of 18 and the bottom gap of 8 both pass through theme.dpToPx
                    // before use.
                    int padding = theme.dpToPx(activity, 18);
                    layout.setPadding(padding, padding, padding, padding);


                    TextView message = new TextView(activity);
                    message.setText("\uD83D\uDCD1" + json.optString("ip") +
                            "\nВведите сумму пополнения (руб.):");
                    message.setPadding(0,
                            0,
                            0,
                            theme.dpToPx(activity, 8));
                    layout.addView(message);


                    EditText editText = new EditText(activity);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setSingleLine(true);
                    // optInt returns 550 when total_now is missing or not a number; the check
                    // below also replaces a value of zero or less, e.g. 0 or -20 shows 550.
                    int defaultAmount = json.optInt("total_now", 550);

                    if (defaultAmount <= 0) {
                        defaultAmount = 550;
                    }
                    editText.setText(String.valueOf(defaultAmount));
                    // Places the cursor after the prefilled amount.
                    editText.setSelection(editText.getText().length());
                    layout.addView(editText);

                    PaymentClickListener listener = new PaymentClickListener(editText,
                            activity,
                            json,
                            flag,
                            title,
                            navigation);

                    // Only the positive button gets a listener; the negative button has a null
                    // listener and just closes the dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setView(layout)
                            .setPositiveButton("Перейти к оплате", listener)
                            .setNegativeButton("Отмена", null)
                            .show();
                } else {
                    // Any text other than robo or qr skips the amount prompt.
                    payments_methods.showPaymentWebDialog(activity, title, ip, navigation);
                }
                break;
            }
            default: {
                Button cachedBtn = (Button) primary;
                main activity = (main) secondary;
                SharedPreferences prefs = (SharedPreferences) tertiary;
                NavigationHost navigation = (NavigationHost) extra;

                cachedBtn.setEnabled(false);

                ScreenUpdateCallback onPinOff = new ScreenUpdateCallback(
                        cachedBtn,
                        prefs,
                        activity,
                        navigation,
                        (byte) 13,
                        false);

                String action = "set_pin";
                // Unlike mode 0, the fourth argument to verifyPin is the fixed string "user".
                pin_api.verifyPin(action, text, title, "user", "", onPinOff);
                break;
            }
        }
    }
}
