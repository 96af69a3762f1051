/*
 * A merged class of former lambdas, picked by kind, each keeping an owner and a piece of data. Its
 * library use: in-app messaging's task-to-single adapter keeps a gms Task (owner) and the Executor
 * its listeners run on (data). The program's: kind 18, a street chosen in an address form becomes
 * its street id (owner: the form's views) and the form's change task (data) runs; kind 20, the
 * reply to adding a payment is shown and, on success, the card (owner) is loaded again (data);
 * kind 22, the subscribers of one tariff speed (owner: the tariff stats screen, data: the speed's
 * label) are shown.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.velvotra.info.abonent.address.street;
import com.velvotra.info.abonent.api;
import com.velvotra.info.address.address;
import com.velvotra.info.admin.stats.tarif_stats;

import org.json.JSONObject;

public final class NavCallback implements street.OnStreetSelected, api.JsonCallback {
    public final Object owner, data;
    public final byte kind;

    public NavCallback(Object owner, Object data, byte kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void onStreetSelected(String streetId) {
        ((address.AddrViews) owner).selectedStreetId = streetId;
        ((Runnable) data).run();
    }

    @Override
    public void onJson(JSONObject r) {
        switch (kind) {
            case 20: {
                Context ctx = (Context) owner;
                if (r.has("error")) {
                    Toast.makeText(ctx, r.optString("error"), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(ctx, r.optString("ok", "Платёж добавлен"), Toast.LENGTH_SHORT).show();
                ((Runnable) data).run();
                return;
            }
            case 22:
                ((tarif_stats) owner).renderUsers((String) data, r);
                return;
        }
    }
}
