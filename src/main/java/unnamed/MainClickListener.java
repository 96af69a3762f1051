/*
 * Buttons of the admin screen: kind 0 confirms logout, kind 1 (the "add" tab) opens the demand form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.velvotra.info.admin.logout;
import com.velvotra.info.admin.main;
import com.velvotra.info.demand.add;

public final class MainClickListener implements View.OnClickListener {
    public final byte kind;
    public final main activity;

    public MainClickListener(main activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) logout.clearSession(activity);
        else activity.startActivity(new Intent(activity, add.class));
    }
}
