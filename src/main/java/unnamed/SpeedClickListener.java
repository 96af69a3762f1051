/*
 * A tariff speed chosen on a stats card opens its subscribers: kind 2 in admin.main's stats section
 * (through StatsCallback), kind 3 on the tariff stats screen. The two-argument form (kind 0) puts
 * an unviewed-demands count on a bottom-bar badge, hidden at zero.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.velvotra.info.admin.stats.tarif_stats;

public final class SpeedClickListener implements Runnable {
    public final byte kind;
    public final Object target;
    public final int value;

    public SpeedClickListener(Object target, int value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public SpeedClickListener(TextView badge, int count) {
        this(badge, count, (byte) 0);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((StatsCallback) target).showUsers(value);
                return;
            case 3:
                ((tarif_stats) target).loadUsersForSpeed(value);
                return;
            default:
                TextView badge = (TextView) target;
                if (badge == null) return;
                badge.setText(value > 99 ? "99+" : String.valueOf(value));
                badge.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
