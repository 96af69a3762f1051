/*
 * Merged Runnable: the kind byte picks the action, the three slots hold what it works on. 10 goes
 * on after a login (role, activity, callback): Auth opens the role's main screen, another host runs
 * the callback; 11 shows a downloaded payment icon (key, ImageView, Bitmap) if the view still wants
 * that key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velvotra.info.Auth;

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
    public final void run() {
        switch (kind) {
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
        }
    }
}
