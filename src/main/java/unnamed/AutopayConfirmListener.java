/*
 * "Создать автоплатёж" in the new-autopay dialog: with the consent ticked, sends the monthly sum,
 * the day of the month and the end date; on success the cabinet loads again and shows it.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.velvotra.info.pc.api;
import com.velvotra.info.pc.main;

import java.util.HashMap;

public final class AutopayConfirmListener implements DialogInterface.OnClickListener {
    public final EditText sumField;
    public final EditText dayField;
    public final String[] endDate;
    public final CheckBox consent;
    public final main activity;
    public final NavigationHost host;

    public AutopayConfirmListener(EditText sumField, EditText dayField, String[] endDate, CheckBox consent, main activity, NavigationHost host) {
        this.sumField = sumField;
        this.dayField = dayField;
        this.endDate = endDate;
        this.consent = consent;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!consent.isChecked()) {
            Toast.makeText(activity, "Автоплатёж не создан: нужно согласие с ежемесячными списаниями", Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "autopay_add");
        params.put("sum", EditTextUtils.getText(sumField));
        params.put("day", EditTextUtils.getText(dayField));
        params.put("validity", endDate[0]);
        api.request(activity, params, new DataHost(activity, host));
    }
}
