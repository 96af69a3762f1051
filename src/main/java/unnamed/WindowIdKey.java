/*
 * Makes the WindowId of a view group usable as a key, so keys built from views in the same window
 * compare and hash as equal.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.WindowId;

/** Wraps the WindowId of a view group so that it can be compared and hashed. */
public final class WindowIdKey {
  public final WindowId windowId;

  /** Creates a new WindowIdKey for the given view's window. */
  public WindowIdKey(ViewGroup view) {
    // The id is taken once, when the key is built. The key does not follow the view if the view
    // later moves to another window.
    this.windowId = view.getWindowId();
  }

  @Override
  public final boolean equals(Object other) {
    return other instanceof WindowIdKey && ((WindowIdKey) other).windowId.equals(this.windowId);
  }

  @Override
  public final int hashCode() {
    return this.windowId.hashCode();
  }
}
