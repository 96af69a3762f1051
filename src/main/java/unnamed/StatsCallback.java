/*
 * Tariff stats inside admin.main: a tapped speed card loads that speed's subscribers into the same
 * list, with the back button shown (the summary task hides it again).
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.abonent.api;
import com.velvotra.info.admin.main;

import java.util.HashMap;

public final class StatsCallback {
    public final Button back;
    public final TextView header;
    public final LinearLayout list;
    public final main activity;

    public StatsCallback(Button back, TextView header, LinearLayout list, main activity) {
        this.back = back;
        this.header = header;
        this.list = list;
        this.activity = activity;
    }

    public final void showUsers(int speed) {
        back.setVisibility(View.VISIBLE);
        String label = speed > 0 ? speed + " Мбит/с" : "без ограничения";
        header.setText("Загрузка абонентов (" + label + ")...");
        list.removeAllViews();
        HashMap<String, String> p = new HashMap<>();
        p.put("action", "tarif_users");
        p.put("speed", String.valueOf(speed));
        api.request(activity, p, new ScreenUpdateCallback(list, header, label, activity, (byte) 10));
    }
}
