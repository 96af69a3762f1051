/*
 * Static helpers that store a Size or SizeF in a Bundle after checking only the key.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import java.util.Objects;

public abstract class BundleSizeUtils {
    public static void putSize(Bundle bundle, String key, Size size) {
        // A null key throws NullPointerException before the bundle is touched.
        Objects.requireNonNull(key);
        bundle.putSize(key, size);
    }

    public static void putSizeF(Bundle bundle, String key, SizeF size) {
        Objects.requireNonNull(key);
        bundle.putSizeF(key, size);
    }
}
