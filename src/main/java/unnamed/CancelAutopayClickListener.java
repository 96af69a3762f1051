/*
 * Merged click listener: the kind byte picks the action, five slots hold what it works on. 0 is the
 * cabinet's "Отменить автоплатёж #id": asks, then DialogActionListener kind 0 cancels it (cabinet,
 * sum, day, id, host); 2 sends the password reminder by SMS to the phone picked on the forgot screen
 * (ScreenUpdateCallback kind 4 takes the reply); 4 is the login screen's "Вход по PIN": the PIN screen for
 * the typed login, or for the one whose PIN was set on this device; 5 cancels a payment of the
 * subscriber card after a confirmation, then loads the card again; 6 makes a server badge of the
 * subscriber form the chosen server and saves; 8 makes a server badge of the add-account form the
 * chosen server, whose zone follows. The street constructor: a suggestion of a street picker is
 * taken into the field, the list closes and the listener gets the street id.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.Auth;
import com.velvotra.info.abonent.address.street;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.form.form;
import com.velvotra.info.abonent.form.server_select;
import com.velvotra.info.general.login;
import com.velvotra.info.general.pin_screen;
import com.velvotra.info.pc.main;

import java.util.ArrayList;
import java.util.HashMap;

public final class CancelAutopayClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object first, second, third, fourth, fifth;

    public CancelAutopayClickListener(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public CancelAutopayClickListener(street.SimpleStreetPicker picker, String name, LinearLayout suggestions,
                                      street.OnStreetSelected listener, String streetId) {
        this(picker, name, suggestions, listener, streetId, (byte) 100);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                new AlertDialog.Builder((main) first)
                        .setTitle("Отмена автоплатежа")
                        .setMessage("Отменить автоплатёж #" + fourth + " на " + second + " ₽, списание " + third + "-го числа?")
                        .setPositiveButton("Отменить автоплатёж", new DialogActionListener((main) first, this, (byte) 0))
                        .setNegativeButton("Нет", null)
                        .show();
                return;
            case 2: {
                RadioGroup phones = (RadioGroup) first;
                Activity activity = (Activity) second;
                Button send = (Button) third;
                int mobileId = phones.getCheckedRadioButtonId();
                if (mobileId <= 0) {
                    Toast.makeText(activity, "Выберите номер телефона", Toast.LENGTH_SHORT).show();
                    return;
                }
                send.setEnabled(false);
                HashMap<String, String> data = new HashMap<>();
                data.put("action", "remind_pass");
                // номер договора, введённый на экране, forgot.OnLoginSet уже записал в черновик
                data.put("login", login.draftLogin);
                data.put("mobile_id", String.valueOf(mobileId));
                com.velvotra.info.pc.api.request(activity, data, new ScreenUpdateCallback(send, activity, fourth, fifth, (byte) 4));
                return;
            }
            case 4: {
                ((Runnable) first).run();
                TextView message = (TextView) third;
                Activity activity = (Activity) fourth;
                SharedPreferences prefs = activity.getSharedPreferences("", Activity.MODE_PRIVATE);
                String pinLogin = prefs.getString("pin_login", "");
                String typed = EditTextUtils.getText((EditText) second);
                String userLogin = typed.isEmpty() ? pinLogin : typed;
                if (userLogin.isEmpty()) {
                    message.setText("Введите номер договора или логин");
                    message.setVisibility(View.VISIBLE);
                    return;
                }
                String role = userLogin.equals(pinLogin) ? prefs.getString("pin_role", "") : "";
                pin_screen.showPinScreen(activity, false, userLogin, "", role, (Runnable) fifth);
                if (activity instanceof Auth) ((Auth) activity).wrapContentWithHeader();
                return;
            }
            case 8: {
                String[] server = (String[]) first;
                server[0] = (String) second;
                com.velvotra.info.add_account.ui.updateServerBadges((AppCompatActivity) third,
                        (ArrayList<TextView>) fourth, server[0]);
                ((com.velvotra.info.add_account.ui.OnServerChanged) fifth).onServerChanged(server[0]);
                return;
            }
            case 100: {
                street.SimpleStreetPicker picker = (street.SimpleStreetPicker) first;
                String name = (String) second;
                picker.programmaticSet = true;
                picker.etStreet.setText(name);
                picker.etStreet.setSelection(name.length());
                picker.programmaticSet = false;
                LinearLayout box = (LinearLayout) third;
                box.removeAllViews();
                box.setVisibility(View.GONE);
                ((street.OnStreetSelected) fourth).onStreetSelected((String) fifth);
                return;
            }
            case 6: {
                form.FormHolder h = (form.FormHolder) first;
                h.selectedServer = (String) second;
                server_select.updateServerBadges((detail) third, (ArrayList<TextView>) fourth, h.selectedServer);
                ((Runnable) fifth).run();
                return;
            }
            case 5: {
                detail a = (detail) first;
                new AlertDialog.Builder(a)
                        .setMessage("Отменить платёж " + second + " руб.?")
                        .setPositiveButton("Отменить платёж", (d, w) -> {
                            HashMap<String, String> p = new HashMap<>();
                            p.put("action", "del_pay");
                            p.put("ip", (String) third);
                            p.put("id", (String) fourth);
                            com.velvotra.info.abonent.api.request(a, p, new ResultToastCallback(a, (Runnable) fifth, (byte) 1));
                        })
                        .setNegativeButton("Нет", null).show();
                return;
            }
        }
    }
}
