/*
 * A merged class of former lambdas, picked by kind, each keeping an owner and a piece of data. Its
 * library use: in-app messaging's task-to-single adapter keeps a gms Task (owner) and the Executor
 * its listeners run on (data). The program's: kind 22, the subscribers of one tariff speed
 * (owner: the tariff stats screen, data: the speed's label) are shown.
 */
package unnamed;

import com.velvotra.info.abonent.api;
import com.velvotra.info.admin.stats.tarif_stats;

import org.json.JSONObject;

public final class NavCallback implements api.JsonCallback {
    public final Object owner, data;
    public final byte kind;

    public NavCallback(Object owner, Object data, byte kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void onJson(JSONObject r) {
        switch (kind) {
            case 22:
                ((tarif_stats) owner).renderUsers((String) data, r);
                return;
        }
    }
}
