/*
 * Callback pair that takes a LifecycleListener on attach and on detach.
 */
package unnamed;

public interface ResultListener {
    void onAttached(LifecycleListener listener);
    void onDetached(LifecycleListener listener);
}
