/* Stand-in for Rx's Completable base class. */
package unnamed;

public abstract class AbstractSingle {
    public abstract void attach(SubscriptionListener listener);
}
