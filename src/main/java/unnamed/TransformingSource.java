/*
 * Deferred task that, when subscribed, wraps the listener in a PeekingListener bound to this
 * instance and subscribes that wrapper to the source, giving it access to scheduler and handler.
 */
package unnamed;

public final class TransformingSource extends DeferredTask {
    public final DeferredTask source;
    public final ItemConsumer scheduler;
    public final RunnableAction handler;

    public TransformingSource(DeferredTask source, ItemConsumer scheduler, RunnableAction handler) {
        this.source = source;
        this.scheduler = scheduler;
        this.handler = handler;
    }

    @Override
    public final void subscribeActual(CompletionListener listener) {
        PeekingListener peekingListener = new PeekingListener(this, listener);
        this.source.subscribe(peekingListener);
    }
}
