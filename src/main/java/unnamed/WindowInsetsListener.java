/*
 * Single-method callback that receives a view with its insets and returns insets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Listener invoked with the window insets of a view. */
public interface WindowInsetsListener {
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
