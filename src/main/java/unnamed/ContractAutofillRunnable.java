/*
 * Looks up the contract number typed into the demand form (abon_info) in the background; the reply
 * fills the form's fields and then the street, through ContractFillTask on the main thread. The
 * number asked for is kept in lastFetched.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.EditText;

import com.velvotra.info.demand.add;


public final class ContractAutofillRunnable implements Runnable {
    public final EditText numA;
    public final String[] lastFetched;
    public final add activity;
    public final Handler handler;
    public final EditText fio, phone, phone2, dom, body, ent, floor, kv;
    public final String[] streetId;
    public final Runnable streetApplier;

    public ContractAutofillRunnable(EditText numA, String[] lastFetched, add activity, Handler handler, EditText fio,
                                    EditText phone, EditText phone2, EditText dom, EditText body, EditText ent,
                                    EditText floor, EditText kv, String[] streetId, Runnable streetApplier) {
        this.numA = numA;
        this.lastFetched = lastFetched;
        this.activity = activity;
        this.handler = handler;
        this.fio = fio; this.phone = phone; this.phone2 = phone2; this.dom = dom; this.body = body;
        this.ent = ent; this.floor = floor; this.kv = kv;
        this.streetId = streetId;
        this.streetApplier = streetApplier;
    }

    @Override
    public final void run() {
        String number = numA.getText().toString().trim();
        lastFetched[0] = number;
        SharedPreferences prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        new Thread(new AbonentInfoRequest(prefs.getString("login", ""),
                prefs.getString("pass", ""), number, handler, numA, activity, fio, phone, phone2, dom, body, ent,
                floor, kv, streetId, streetApplier)).start();
    }
}
