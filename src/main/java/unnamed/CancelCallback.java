/*
 * Functional interface with one no-argument method, so a lambda can implement it.
 */
package unnamed;

/** Callback invoked on cancellation. */
public interface CancelCallback {
  void onCancel();
}
