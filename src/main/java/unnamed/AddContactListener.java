/*
 * Merged click listener; each constructor fixes its kind. Kind 0 is the PIN screen's lower button:
 * in setup mode it skips the PIN and goes on, on the entry screen it leaves the PIN-locked session
 * for the login screen. Kind 1 is a demand card's archive chip: the demand goes to the archive (or
 * back to work) on the server and its card leaves the list. Kind 2 is "Добавить" of the cabinet's
 * contacts dialog: the typed number or e-mail is added (the server sends it a code) and the dialog's
 * list refreshes.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.info.Auth;
import com.velvotra.info.demand.actions;
import com.velvotra.info.demand.adapter;
import com.velvotra.info.general.login;
import com.velvotra.info.pc.contacts_card;
import com.velvotra.info.pc.main;

import java.util.HashMap;

public final class AddContactListener implements View.OnClickListener {
    public final byte kind;
    public final Object first, second, third, fourth;

    public AddContactListener(boolean isSetup, Runnable passOnLogin, Activity activity, SharedPreferences prefs) {
        this.kind = 0;
        this.first = isSetup;
        this.second = passOnLogin;
        this.third = activity;
        this.fourth = prefs;
    }

    public AddContactListener(adapter list, adapter.CustomViewHolder holder, boolean archived, String id) {
        this.kind = 1;
        this.first = list;
        this.second = holder;
        this.third = archived;
        this.fourth = id;
    }

    public AddContactListener(EditText field, boolean isPhone, main activity, BackgroundTask refresh) {
        this.kind = 2;
        this.first = field;
        this.second = isPhone;
        this.third = activity;
        this.fourth = refresh;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                int position = ((adapter.CustomViewHolder) second).getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                HashMap<String, String> p = new HashMap<>();
                p.put("action", "archive_demand");
                p.put("id", (String) fourth);
                p.put("archive", (Boolean) third ? "0" : "1");
                actions.executeWithCredentials(view.getContext(), p, new AdapterAction((adapter) first, position, (byte) 1));
                return;
            }
            case 0: {
                Runnable passOnLogin = (Runnable) second;
                Activity activity = (Activity) third;
                if ((Boolean) first) {
                    passOnLogin.run();
                    return;
                }
                ((SharedPreferences) fourth).edit().putString("login", "").putString("pass", "").putString("role", "").apply();
                if (activity instanceof Auth) ((Auth) activity).showAuthScreen();
                else login.showLoginScreen(activity, passOnLogin);
                return;
            }
            case 2: {
                String value = EditTextUtils.getText((EditText) first);
                boolean isPhone = (Boolean) second;
                if (value.isEmpty()) {
                    Toast.makeText((main) third, isPhone ? "Введите номер телефона" : "Введите e-mail", Toast.LENGTH_SHORT).show();
                    return;
                }
                contacts_card.saveField((main) third, isPhone ? "add_mobile" : "add_email", value, "", (Runnable) fourth);
                return;
            }
        }
    }
}
