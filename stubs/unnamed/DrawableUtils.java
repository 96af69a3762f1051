/*
 * Stand-in for AppCompat's DrawableUtils as ImageViewHelper calls it. fixDrawable (package-private
 * there) works around drawable bugs of old platform releases and has nothing to do on this one;
 * parseTintMode is the served public method.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    public static void fixDrawable(Drawable drawable) {
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return androidx.appcompat.widget.DrawableUtils.parseTintMode(value, defaultMode);
    }
}
