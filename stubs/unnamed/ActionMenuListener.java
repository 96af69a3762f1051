/* Stand-in for datatransport's work initializer (a merged class): the event store and work scheduler. */
package unnamed;

public class ActionMenuListener {
    public Object eventStore, workScheduler;
}
