/* Stand-in for Rx's forwarding single observer: passes every signal to the downstream. */
package unnamed;

public final class ForwardingObserver implements SingleEmitter {
    public final SingleEmitter downstream;
    public final byte kind;

    public ForwardingObserver(SingleEmitter downstream, byte kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        downstream.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
