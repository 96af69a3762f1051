/*
 * Merged callback; the kind picks the former lambda. Kind 18: a street chosen in an address form
 * becomes its street id and the form's change task runs. Kind 20: the reply to adding a payment
 * is shown and, on success, the card is loaded again.
 */
package unnamed;

import android.widget.Toast;

import com.velvotra.info.abonent.address.street;
import com.velvotra.info.abonent.api;
import com.velvotra.info.address.address;

import org.json.JSONObject;

public final class NavCallback implements street.OnStreetSelected, api.JsonCallback {
    public final byte kind;
    public final Object owner;
    public final Object data;

    public NavCallback(Object owner, Object data, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onStreetSelected(String streetId) {
        ((address.AddrViews) owner).selectedStreetId = streetId;
        ((Runnable) data).run();
    }

    @Override
    public void onJson(JSONObject r) {
        android.content.Context ctx = (android.content.Context) owner;
        if (r.has("error")) {
            Toast.makeText(ctx, r.optString("error"), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(ctx, r.optString("ok", "Платёж добавлен"), Toast.LENGTH_SHORT).show();
        ((Runnable) data).run();
    }
}
