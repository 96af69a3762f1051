/*
 * Whether the device runs Android 13 (API 33) or later.
 */
package unnamed;

import android.os.Build;

public final class BuildCheck {
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
