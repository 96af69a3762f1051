/*
 * Subscribes a listener to source through a MappingObserver that applies mapper.
 */
package unnamed;

public final class ListenerAttacher extends AbstractSingle {
    public final Single source;
    public final ResultMapper mapper;

    public ListenerAttacher(Single source, ResultMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void attach(SubscriptionListener subscriptionListener) {
        MappingObserver observer = new MappingObserver(subscriptionListener, this.mapper);
        // The listener receives onSubscribe before source is subscribed, so it already holds the
        // observer when any result arrives.
        subscriptionListener.onSubscribe(observer);
        this.source.subscribe(observer);
    }
}
