/* Stand-in for Rx's Single: subscribe hands the observer to subscribeActual. */
package unnamed;

public abstract class Single {
    public final void subscribe(SingleEmitter observer) {
        subscribeActual(observer);
    }

    public abstract void subscribeActual(SingleEmitter observer);
}
