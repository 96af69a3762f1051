/*
 * Merged click listener; the kind picks the former lambda. Kind 5: cancels a payment of the
 * subscriber card after a confirmation, then loads the card again. Kind 6: makes a server badge
 * of the subscriber form the chosen server and saves. The street constructor: a suggestion of a
 * street picker is taken into the field, the list closes and the listener gets the street id.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.abonent.address.street;
import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.form.form;
import com.velvotra.info.abonent.form.server_select;

import java.util.ArrayList;
import java.util.HashMap;

public final class CancelAutopayClickListener implements View.OnClickListener {
    /** 100 marks the street constructor. */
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
    public void onClick(View v) {
        switch (kind) {
            case 5: {
                detail a = (detail) first;
                new AlertDialog.Builder(a)
                        .setMessage("Отменить платёж " + second + " руб.?")
                        .setPositiveButton("Отменить платёж", (d, w) -> {
                            HashMap<String, String> p = new HashMap<>();
                            p.put("action", "del_pay");
                            p.put("ip", (String) third);
                            p.put("id", (String) fourth);
                            api.request(a, p, new ResultToastCallback(a, (Runnable) fifth, (byte) 1));
                        })
                        .setNegativeButton("Нет", null).show();
                return;
            }
            case 6: {
                form.FormHolder h = (form.FormHolder) first;
                h.selectedServer = (String) second;
                server_select.updateServerBadges((detail) third, (ArrayList<TextView>) fourth, h.selectedServer);
                ((Runnable) fifth).run();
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
        }
    }
}
