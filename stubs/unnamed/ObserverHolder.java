/* Stand-in for an Rx observer holding its downstream and upstream. */
package unnamed;

public class ObserverHolder {
    public SingleEmitter downstream;
    public Cancellable upstream;
}
