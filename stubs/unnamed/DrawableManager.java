/*
 * Stand-in for AppCompat's drawable manager constant (private there): the tint mode used when none
 * is set.
 */
package unnamed;

import android.graphics.PorterDuff;

public final class DrawableManager {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
}
