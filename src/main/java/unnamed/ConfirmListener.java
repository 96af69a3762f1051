/*
 * The confirming button of a dialog. Kind 0 deletes a demand by id on the server and then runs the
 * given action.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.velvotra.info.demand.actions;

import java.util.HashMap;

public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final String id;
    public final Context context;
    public final Runnable action;

    public ConfirmListener(String id, Context context, Runnable action, byte kind) {
        this.kind = kind;
        this.id = id;
        this.context = context;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                HashMap<String, String> p = new HashMap<>();
                p.put("action", "delete_demand");
                p.put("id", id);
                actions.executeWithCredentials(context, p, action);
                return;
        }
    }
}
