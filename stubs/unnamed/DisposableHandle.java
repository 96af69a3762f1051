/* Stand-in for Rx's Disposable, as CallableSingle names it. */
package unnamed;

public interface DisposableHandle {
    boolean isDisposed();
}
