/*
 * Stands in for a merged class: datatransport's work initializer (the event store and work
 * scheduler) and the in-app messaging fetch request message, with its default instance.
 */
package unnamed;

public class ActionMenuListener {
    private static final ActionMenuListener DEFAULT_REQUEST = new ActionMenuListener();

    public Object eventStore, workScheduler;

    public static ActionMenuListener defaultRequest() {
        return DEFAULT_REQUEST;
    }
}
