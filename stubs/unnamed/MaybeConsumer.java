/* Stand-in for Rx's MaybeObserver. */
package unnamed;

/**
 * Callbacks for one optional result.
 */
public interface MaybeConsumer {
    void onSubscribe(DisposeHandle handle);

    void onSuccess(Object value);

    void onError(Throwable error);

    void onComplete();
}
