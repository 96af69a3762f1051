/* Stand-in for Rx's Maybe base class: subscribe hands the listener to subscribeActual. */
package unnamed;

public abstract class DeferredTask {
    public final void subscribe(CompletionListener listener) {
        subscribeActual(listener);
    }

    public abstract void subscribeActual(CompletionListener listener);
}
