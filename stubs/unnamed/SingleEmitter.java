/* Stand-in for Rx's SingleObserver: the signals a single source sends down. */
package unnamed;

public interface SingleEmitter {
    default void onSubscribe(Disposable disposable) {
    }

    void onSuccess(Object value);

    void onError(Throwable error);

    void onComplete();
}
