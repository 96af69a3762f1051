/*
 * Merged dialog button listener of the cabinet, the kind byte picks the action. 0 cancels the
 * autopay of the CancelAutopayClickListener that asked (id in its fourth slot) and loads the
 * cabinet again through its host; 1 leaves the cabinet through the host (the exit button).
 */
package unnamed;

import android.content.DialogInterface;

import com.velvotra.info.pc.api;
import com.velvotra.info.pc.main;

import java.util.HashMap;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final main activity;
    public final Object target;

    public DialogActionListener(main activity, Object target, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            CancelAutopayClickListener asked = (CancelAutopayClickListener) target;
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "autopay_del");
            params.put("id", (String) asked.fourth);
            api.request(activity, params, new DataHost(activity, (NavigationHost) asked.fifth));
        } else {
            ((NavigationHost) target).run();
        }
    }
}
