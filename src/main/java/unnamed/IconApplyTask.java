/*
 * Merged Runnable with three slots; the kind picks the former lambda. For the subscriber form:
 * kind 4 (re)schedules the auto-save a second after the last change; kind 5 takes the street id
 * of the address section and saves; kind 8 follows a change of subscriber type (company tile,
 * active tab) and saves; kind 14 fills the tariff expiry derived from the refresh day and saves;
 * kind 15 saves a zone change.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.velvotra.info.abonent.form.form;
import com.velvotra.info.abonent.tabs;
import com.velvotra.info.address.address;

public final class IconApplyTask implements Runnable {
    public final byte kind;
    public final Object first, second, third;

    public IconApplyTask(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                Runnable[] slot = (Runnable[]) first;
                Handler handler = (Handler) second;
                if (slot[0] != null) handler.removeCallbacks(slot[0]);
                slot[0] = (Runnable) third;
                handler.postDelayed(slot[0], 1000);
                return;
            }
            case 5:
                ((form.FormHolder) second).selectedStreetId = ((address.AddrViews[]) first)[0].selectedStreetId;
                ((Runnable) third).run();
                return;
            case 8: {
                MultiCallback2 refresh = (MultiCallback2) first;
                form.FormHolder h = (form.FormHolder) second;
                boolean company = h.companyHolder.rbYur.isChecked();
                TextView tile = ((TextView[]) refresh.first)[0];
                if (tile != null) tile.setVisibility(company ? View.VISIBLE : View.GONE);
                Runnable tabBuilder = ((Runnable[]) refresh.fourth)[0];
                if (!company && "company".equals(tabs.activeTab) && tabBuilder != null) {
                    tabs.activeTab = "info";
                    tabBuilder.run();
                }
                ((Runnable) third).run();
                return;
            }
            case 14:
                ((form.FormHolder) first).etExp.setText((String) second);
                ((Runnable) third).run();
                return;
            case 15:
                ((Runnable) third).run();
                return;
        }
    }
}
