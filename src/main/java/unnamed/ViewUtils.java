/*
 * A static helper that reports whether a view has a click listener attached.
 */
package unnamed;

import android.view.View;

/**
 * Helper methods for views.
 */
public abstract class ViewUtils {
  /**
   * Check if the provided View has click listeners.
   */
  public static boolean hasClickListeners(View view) {
    return view.hasOnClickListeners();
  }
}
