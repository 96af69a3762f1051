/* Stand-in for Rx's SingleObserver, as PredicateMaybeObserver implements it. */
package unnamed;

public interface SingleConsumer {
    void onSubscribe(DisposeHandle handle);

    void onSuccess(Object value);

    void onError(Throwable error);
}
