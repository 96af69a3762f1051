/*
 * Observable wrapper whose kind records which constructor was used and picks how the upstream is
 * subscribed.
 */
package unnamed;

public final class ChainedObservable extends AsyncSource {
    public final byte kind;
    public final TransformingSource upstream;

    public ChainedObservable(TransformingSource fastSourceOperator) {
        super();
        this.kind = 0;
        this.upstream = fastSourceOperator;
    }

    public ChainedObservable(TransformingSource fastSourceOperator, AlternateMode mode) {
        super();
        this.kind = 1;
        this.upstream = fastSourceOperator;
    }

    @Override
    public final void subscribeActual(SubscriptionListener observer) {
        switch (this.kind) {
            case 0:
                this.upstream.subscribe(new ChainedObserver(this, observer));
                return;

            default:
                SequentialDisposable sequentialDisposable = new SequentialDisposable();
                // The disposable reaches the observer before the upstream subscribe, so the
                // observer can cancel from the start and later disposables replace it in sequence.
                observer.onSubscribe(sequentialDisposable);
                this.upstream.subscribe(new ActionCallbackHolder(this, observer, sequentialDisposable));
                return;
        }
    }
}
