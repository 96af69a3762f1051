/*
 * Static helper that sets the large icon on a BigPictureStyle notification by calling bigLargeIcon
 * with the bitmap.
 */
package unnamed;

import android.app.Notification;
import android.graphics.Bitmap;

public abstract class BigPictureStyleCompat {
    /**
     * Sets the bitmap used as the large icon of the expanded notification.
     *
     * @param bitmap the large icon bitmap.
     */
    public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Bitmap bitmap) {
        bigPictureStyle.bigLargeIcon(bitmap);
    }
}
