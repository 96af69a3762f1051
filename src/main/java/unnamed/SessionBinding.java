/*
 * Passes a lifecycle and an ActiveObserver on to ActiveStateHolder.
 */
package unnamed;

public final class SessionBinding extends ActiveStateHolder {

  public SessionBinding(androidx.lifecycle.c lifecycle, ActiveObserver activeCallback) {
    super(lifecycle, activeCallback);
  }
}
