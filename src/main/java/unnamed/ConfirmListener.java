/*
 * Merged dialog-button listener; the kind picks the former lambda. Kind 2: confirms the kick of a
 * subscriber's active session on the BRAS, then reloads the sessions (the task). Kind 0: deletes a
 * demand (id, context) on the server, then drops its card (the action).
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.demand.actions;

import java.util.HashMap;

public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object first, second, third;

    public ConfirmListener(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                HashMap<String, String> p = new HashMap<>();
                p.put("action", "delete_demand");
                p.put("id", (String) first);
                actions.executeWithCredentials((Context) second, p, (Runnable) third);
                return;
            }
            case 2: {
                HashMap<String, String> p = new HashMap<>();
                p.put("action", "kick");
                p.put("ip", (String) first);
                api.request((detail) second, p, new ResultToastCallback((detail) second, (Runnable) third, (byte) 1));
                return;
            }
        }
    }
}
