/*
 * Saves the edited demand (edit_demand with its id) and, on OK, returns to the active demands.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.velvotra.info.abonent.address.street;

import java.util.HashMap;
import java.util.List;

/**
 * Saves an edited demand. On each click it collects the demand's parameters from the street
 * picker, the type spinner and ten text fields through DemandSubmitListener.fields. It then marks
 * them as edit_demand for this demand's id and passes them to DemandSubmitListener.send.
 */
public final class SaveDemandClickListener implements View.OnClickListener {
    public final Button button;
    public final Spinner typeSpinner;
    public final List<String> typeIds;
    public final String type;
    public final street.SimpleStreetPicker picker;
    /**
     * The street id is held in a one-element array and passed on at click time, so a later street
     * choice reaches the save.
     */
    public final String[] streetId;
    public final String id;
    public final EditText[] fields;
    public final Activity activity;

    public SaveDemandClickListener(Button button, Spinner typeSpinner, List<String> typeIds, String type,
                                   street.SimpleStreetPicker picker, String[] streetId, String id, EditText fio,
                                   EditText phone, EditText phone2, EditText dom, EditText body, EditText ent,
                                   EditText floor, EditText kv, EditText coords, EditText comment, Activity activity) {
        this.button = button;
        this.typeSpinner = typeSpinner;
        this.typeIds = typeIds;
        this.type = type;
        this.picker = picker;
        this.streetId = streetId;
        this.id = id;
        // The ten fields keep the constructor's order, which is the order
        // DemandSubmitListener.fields receives them in.
        this.fields = new EditText[]{fio, phone, phone2, dom, body, ent, floor, kv, coords, comment};
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, String> p = DemandSubmitListener.fields(picker, streetId, typeSpinner, typeIds, type, fields);
        // These two keys are put after the fields are collected, so they replace any same-named
        // entries the helper set.
        p.put("action", "edit_demand");
        p.put("id", id);
        DemandSubmitListener.send(activity, p);
    }
}
