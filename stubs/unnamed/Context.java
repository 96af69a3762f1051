/*
 * Stands in for gRPC's Context: the one attached to the current thread.
 */
package unnamed;

public class Context {
    private static final ThreadLocal<Context> current = new ThreadLocal<>();

    /** Attaches this context and returns the one it replaces. */
    public Context attach() {
        Context previous = current.get();
        current.set(this);
        return previous;
    }

    public void detach(Context toRestore) {
        current.set(toRestore);
    }
}
