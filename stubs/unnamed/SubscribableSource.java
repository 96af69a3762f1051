/* Stand-in for Rx's SingleSource. */
package unnamed;

public interface SubscribableSource {
    void subscribe(SingleEmitter observer);
}
