/*
 * Merged click listener: the kind byte picks the action. 6 runs the login task of the login
 * screen's button. On a demand card 0 opens the edit form with the demand's fields and 1 its
 * details (by id); 5 closes the details, 7 and 8 run their task (logout cancel, reviews search),
 * 9 brings the tariff stats back to the speeds; 2 closes the cabinet's contacts dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velvotra.info.admin.stats.tarif_stats;
import com.velvotra.info.demand.edit;
import com.velvotra.info.demand.info;
import com.velvotra.info.demand.item;

public final class BackButtonListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public BackButtonListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((DialogAction) target).run();
                return;
            case 0: {
                item d = (item) target;
                Context ctx = view.getContext();
                ctx.startActivity(new Intent(ctx, edit.class).putExtra("id", d.getDemId()).putExtra("num_a", d.getDemNumA())
                        .putExtra("fio", d.getDemFio()).putExtra("phone", d.getDemPhone()).putExtra("street_id", d.getDemStreetId())
                        .putExtra("street_name", d.getDemStreet()).putExtra("dom", d.getDemDom()).putExtra("body", d.getDemBody())
                        .putExtra("kv", d.getDemKv()).putExtra("comment", d.getDemComment()).putExtra("home_phone", d.getDemHomePhone())
                        .putExtra("ent", d.getDemEnt()).putExtra("floor", d.getDemFloor()).putExtra("coordinates", d.getDemCoordinates())
                        .putExtra("status_demand", d.getDemType()));
                return;
            }
            case 1:
                view.getContext().startActivity(new Intent(view.getContext(), info.class).putExtra("id_demand", (String) target));
                return;
            case 5:
                ((info) target).finish();
                return;
            case 7:
            case 8:
                ((Runnable) target).run();
                return;
            case 9:
                ((tarif_stats) target).loadSummary();
                return;
            case 6:
                ((UiUpdateTask) target).run();
                return;
        }
    }
}
