/*
 * Click listener that either opens the detail screen with the stored string as the "ip" extra or
 * opens the phone dialer with that string as the number. The mode set at construction picks which,
 * and the two-argument constructor always picks dialing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.admin.main;

public final class DialOrDetailClickListener implements View.OnClickListener {
    /**
     * Used both as the "ip" extra and as the telephone number.
     */
    public final String ip;
    public final main owner;
    public final byte mode;

    public DialOrDetailClickListener(main owner, String ip, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.ip = ip;
    }

    public DialOrDetailClickListener(main owner, String ip) {
        // Mode 1 means dial.
        this.mode = 1;
        this.ip = ip;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final byte mode = this.mode;
        final String ip = this.ip;
        // The owner is used as the Context that starts either activity.
        final Context owner = this.owner;
        switch (mode) {
            // Mode 0 and any mode other than 1 both open the detail activity.
            case 0: {
                final Intent intent = new Intent(owner, detail.class);
                intent.putExtra("ip", ip);
                owner.startActivity(intent);
                return;
            }
            case 1:
                // ACTION_DIAL opens the dialer with the number filled in and places no call; a
                // null ip makes concat throw NullPointerException.
                owner.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:".concat(ip))));
                return;
            default: {
                final Intent intent = new Intent(owner, detail.class);
                intent.putExtra("ip", ip);
                owner.startActivity(intent);
            }
        }
    }
}
