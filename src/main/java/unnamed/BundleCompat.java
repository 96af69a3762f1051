/*
 * Static helper that stores an IBinder in a Bundle by calling Bundle.putBinder directly with the
 * caller's key.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public abstract class BundleCompat {
    /**
     * Inserts an IBinder value into the mapping of this Bundle, replacing any existing value for
     * the given key.
     *
     * @param bundle the bundle to write to.
     * @param key the key.
     * @param binder an IBinder object, or null.
     */
    public static final void putBinder(Bundle bundle, String key,
                                       IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
