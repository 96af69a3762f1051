/*
 * Sends the new-demand form (add_demand). A demand needs a name or a contract number, whose card
 * fills the rest on the server. On OK the admin screen opens on the active demands, reloading them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.velvotra.info.abonent.address.street;
import com.velvotra.info.admin.main;
import com.velvotra.info.demand.actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * On a click, checks that the form names a person or a contract, gathers the fields into a map
 * through fields, adds the action and contract number, and passes the map to send. send runs it
 * through actions.executeWithCredentials with a follow-up step that returns to the admin screen.
 * fields and send are static and read no instance state; everything they need comes in as
 * arguments.
 */
public final class DemandSubmitListener implements View.OnClickListener {
    public final Button button;
    public final Spinner typeSpinner;
    public final ArrayList<String> typeIds;
    public final street.SimpleStreetPicker picker;
    public final String[] streetId;
    public final EditText numA, fio, phone, phone2, dom, body, ent, floor, kv, coords, comment;
    public final Activity activity;

    public DemandSubmitListener(Button button, Spinner typeSpinner, ArrayList<String> typeIds, street.SimpleStreetPicker picker,
                                String[] streetId, EditText numA, EditText fio, EditText phone, EditText phone2, EditText dom,
                                EditText body, EditText ent, EditText floor, EditText kv, EditText coords, EditText comment,
                                Activity activity) {
        this.button = button;
        this.typeSpinner = typeSpinner;
        this.typeIds = typeIds;
        this.picker = picker;
        this.streetId = streetId;
        this.numA = numA; this.fio = fio; this.phone = phone; this.phone2 = phone2;
        this.dom = dom; this.body = body; this.ent = ent; this.floor = floor; this.kv = kv;
        this.coords = coords; this.comment = comment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both checks use trimmed text, so a field holding only spaces counts as empty.
        if (text(fio).isEmpty() && text(numA).isEmpty()) {
            Toast.makeText(activity, "Укажите ФИО или номер договора", Toast.LENGTH_SHORT).show();
            return;
        }
        // The "3" is the type sent when the spinner has no valid selection. The eleven fields must
        // follow the order of the key table in fields.
        HashMap<String, String> p = fields(picker, streetId, typeSpinner, typeIds, "3", fio, phone, phone2, dom, body, ent, floor, kv, coords, comment);
        p.put("action", "add_demand");
        p.put("num_a", text(numA));
        send(activity, p);
    }

    static String text(EditText e) {
        return e.getText().toString().trim();
    }

    // Поля, общие для добавления и правки заявки; улица пустого поля — "0"
    static HashMap<String, String> fields(street.SimpleStreetPicker picker, String[] streetId, Spinner typeSpinner,
                                          List<String> typeIds, String type, EditText... f) {
        String[] keys = {"fio", "phone", "home_phone", "dom", "body", "ent", "floor", "kv", "coordinates", "comment"};
        HashMap<String, String> p = new HashMap<>();
        // Keys match the varargs by position alone: f[0] goes under fio, f[2] under home_phone,
        // and so on. Fewer than ten fields throws an index error, and a wrong order files values
        // under the wrong keys.
        for (int i = 0; i < keys.length; i++) p.put(keys[i], text(f[i]));
        // streetId[0] is read only when the street text is non-blank. If that slot was never set,
        // the value put here is null.
        p.put("street_id", text(picker.etStreet).isEmpty() ? "0" : streetId[0]);
        int pos = typeSpinner.getSelectedItemPosition();
        // The spinner gives -1 when nothing is selected. With two type ids, positions 0 and 1 map
        // to ids, while -1 or 2 fall back to the caller's type.
        p.put("type", pos >= 0 && pos < typeIds.size() ? typeIds.get(pos) : type);
        return p;
    }

    static void send(Activity activity, HashMap<String, String> p) {
        actions.executeWithCredentials(activity, p, () -> {
            // view_archive "0" asks for the active demands. CLEAR_TOP brings back an admin main
            // already on the back stack and drops the activities above it. finish then closes this
            // form.
            Intent i = new Intent(activity, main.class).putExtra("view_archive", "0");
            activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        });
    }
}
