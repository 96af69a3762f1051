/*
 * Stand-in for AndroidX's pre-API-30 insets pass (package-private in androidx.core): hands the
 * insets to the insets-animation listener that a view holds under core's tag, if it has one.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class LegacyInsets {
    public static void applyLegacy(WindowInsets insets, View view) {
        Object listener = view.getTag(androidx.core.R.id.tag_window_insets_animation_callback);
        if (listener instanceof View.OnApplyWindowInsetsListener) {
            ((View.OnApplyWindowInsetsListener) listener).onApplyWindowInsets(view, insets);
        }
    }
}
