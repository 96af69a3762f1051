/* Stand-in for Rx's Disposable, as PredicateMaybeObserver names it. */
package unnamed;

public interface DisposeHandle {
    void dispose();
}
