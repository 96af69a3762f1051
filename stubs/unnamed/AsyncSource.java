/* Stand-in for Rx's Completable base class, as ChainedObservable extends it. */
package unnamed;

public abstract class AsyncSource {
    public abstract void subscribeActual(SubscriptionListener observer);
}
