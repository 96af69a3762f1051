/* Stand-in for Rx's cancellable subscription, as the library files call it. */
package unnamed;

public interface Cancellable {
    void cancel();
}
