/* Stand-in for Rx's Observable base class. */
package unnamed;

public abstract class Observable {
    public abstract void subscribeActual(Observer observer);
}
