/*
 * Merged Runnable: the kind byte picks the action, the three slots hold what it works on. 10 goes
 * on after a login (role, activity, callback): Auth opens the role's main screen, another host runs
 * the callback; 11 shows a downloaded payment icon (key, ImageView, Bitmap) if the view still wants
 * that key. For the subscriber form: 4 (re)schedules the auto-save a second after the last
 * change; 5 takes the street id of the address section and saves; 8 follows a change of subscriber
 * type (company tile, active tab) and saves; 14 fills the tariff expiry derived from the refresh
 * day and saves; 15 saves a zone change.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotra.info.Auth;
import com.velvotra.info.abonent.form.form;
import com.velvotra.info.abonent.tabs;
import com.velvotra.info.address.address;

public final class TripleAction implements Runnable {
    public final byte kind;
    public final Object first, second, third;

    public TripleAction(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                ScreenUpdateCallback refresh = (ScreenUpdateCallback) first;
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
            case 5:
                ((form.FormHolder) second).selectedStreetId = ((address.AddrViews[]) first)[0].selectedStreetId;
                ((Runnable) third).run();
                return;
            case 4: {
                Runnable[] slot = (Runnable[]) first;
                Handler handler = (Handler) second;
                if (slot[0] != null) handler.removeCallbacks(slot[0]);
                slot[0] = (Runnable) third;
                handler.postDelayed(slot[0], 1000);
                return;
            }
            case 10:
                if (second instanceof Auth) ((Auth) second).unlockAndOpenMain((String) first);
                else ((Runnable) third).run();
                return;
            case 11: {
                ImageView view = (ImageView) second;
                // the view may have been rebound to another key while the icon was loading
                if (first.equals(view.getTag())) view.setImageBitmap((Bitmap) third);
                return;
            }
            case 15:
                ((Runnable) third).run();
                return;
            case 14:
                ((form.FormHolder) first).etExp.setText((String) second);
                ((Runnable) third).run();
                return;
        }
    }
}
