/* Stand-in for Rx's Maybe base class. */
package unnamed;

public abstract class ValueSource {
    public abstract void subscribeActual(ValueObserver observer);
}
