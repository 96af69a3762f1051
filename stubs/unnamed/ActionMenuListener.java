/*
 * Stands in for a merged class; here the in-app messaging fetch request message, with its default
 * instance (the rest is the menu and event store code's).
 */
package unnamed;

public class ActionMenuListener {
    private static final ActionMenuListener DEFAULT_REQUEST = new ActionMenuListener();

    public static ActionMenuListener defaultRequest() {
        return DEFAULT_REQUEST;
    }
}
