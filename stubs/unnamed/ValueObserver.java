/* Stand-in for Rx's observer (single, maybe and flowable signals), as the library files call it. */
package unnamed;

public interface ValueObserver {
    void onSubscribe(DisposableHandle handle);

    void onSuccess(Object value);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
