/* Stand-in for the observer ChainedObservable subscribes to its upstream. */
package unnamed;

public final class ChainedObserver implements CompletionListener {
    public final Object parent;
    public final SubscriptionListener downstream;

    public ChainedObserver(Object parent, SubscriptionListener downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }
}
