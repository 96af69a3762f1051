/*
 * Handles a tap on a subscriber card in one of two ways, chosen by kind. Kind 0 finds the
 * subscriber's password in the card data, saves it with the number into the "pc_prefs"
 * preferences, then opens the main screen with an "admin_preview" extra. Any other kind copies the
 * name, phone and address fields from the card into extras and opens the add screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.demand.add;
import com.velvotra.info.pc.main;

import org.json.JSONObject;

final public class AbonentClickListener implements View.OnClickListener {

    public final byte kind;
    public final detail activity;
    public final JSONObject data;
    public final String number;

    public AbonentClickListener(detail detail, JSONObject data, String number, byte kind) {
        this.kind = kind;
        this.activity = detail;
        this.data = data;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            case 0:
                // Keys are tried in order "pass", "password", "cleartext_password". optString with
                // a "" default makes a missing key count as empty, so the first non-empty value
                // wins.
                String abonentPass = data.optString("pass", "");
                if (abonentPass.isEmpty()) abonentPass = data.optString("password", "");

                if (abonentPass.isEmpty()) abonentPass = data.optString("cleartext_password", "");

                // If the number or the password is empty, nothing is saved and no screen opens;
                // the toast is the only result.
                if (number.isEmpty() || abonentPass.isEmpty()) {
                    Toast.makeText(activity, "Пароль абонента не найден в карточке", Toast.LENGTH_SHORT).show();

                    return;
                }

                // Login and password are written with apply() before the intent is built, and only
                // after both checks pass.
                activity.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE).edit().putString("login", number).putString("pass", abonentPass).apply();

                Intent pcIntent = new Intent(activity, main.class);
                pcIntent.putExtra("admin_preview", true);
                activity.startActivity(pcIntent);
                break;
            default:
                String fio1 = data.optString("fio1"), fio2 = data.optString("fio2"), fio3 = data.optString("fio3");
                // Parts are joined with single spaces and only the ends are trimmed. With fio1
                // empty and fio2, fio3 "B", "C" the result is "B C", but an empty middle part
                // leaves a double space inside.
                String fio = (fio1 + " " + fio2 + " " + fio3).trim();
                String mob = data.optString("mobile");
                // Only a number of exactly 10 characters gets the prefix, e.g. "9001234567"
                // becomes "+79001234567"; other lengths pass through unchanged.
                if (!mob.isEmpty() && mob.length() == 10) mob = "+7" + mob;

                Intent addIntent = new Intent(activity, add.class);
                addIntent.putExtra("num_a", number);
                addIntent.putExtra("fio", fio);
                addIntent.putExtra("phone", mob);
                addIntent.putExtra("street_id", data.optString("street_id"));
                addIntent.putExtra("dom", data.optString("dom"));
                addIntent.putExtra("body", data.optString("dom_letter"));
                addIntent.putExtra("kv", data.optString("kv"));
                activity.startActivity(addIntent);
                break;
        }
    }
}
