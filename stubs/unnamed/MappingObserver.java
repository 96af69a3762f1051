/* Stand-in for Rx's flat-map observer: applies the mapper to a success and completes the listener. */
package unnamed;

public final class MappingObserver implements SingleEmitter, Cancellable {
    public final SubscriptionListener downstream;
    public final ResultMapper mapper;

    public MappingObserver(SubscriptionListener downstream, ResultMapper mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void onSuccess(Object value) {
        mapper.apply(value);
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void cancel() {
    }
}
