/*
 * Passes each window-insets dispatch to a callback as a WindowInsetsCompat and turns the callback's
 * result back into WindowInsets. Below API 30 it also runs a legacy pass, and it asks for a new
 * insets pass only when the insets changed.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Forwards the window insets of a view to a callback. */
public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {

  public final View view;
  public final WindowInsetsListener callback;
  /**
   * Insets from the last dispatch that went through the full path. It starts as null, so the first
   * call below API 30 never counts as a repeat.
   */
  public WindowInsetsCompat lastInsets;

  public WindowInsetsApplier(View view, WindowInsetsListener callback) {
    this.view = view;
    this.callback = callback;
    this.lastInsets = null;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
    // The wrapper is built from the listener's view argument. The legacy pass below uses the
    // stored view instead.
    WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view);

    // Below API 30 the legacy path runs first; insets equal to the last ones skip the update below.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      LegacyInsets.applyLegacy(windowInsets, this.view);

      if (insets.equals(this.lastInsets)) {
        // A repeat still reaches the callback, but lastInsets stays as it is and no new pass is
        // requested.
        return this.callback.onApplyWindowInsets(view, insets).toWindowInsets();
      }
    }

    this.lastInsets = insets;

    insets = this.callback.onApplyWindowInsets(view, insets);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return insets.toWindowInsets();
    }

    // Reached only below API 30 with insets that differ from lastInsets. The view is asked to
    // apply insets again before the result is returned.
    ViewCompat.requestApplyInsets(view);
    return insets.toWindowInsets();
  }
}
