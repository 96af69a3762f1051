/*
 * Stands in for gRPC's keep-alive tasks (kind 1 sends a ping, kind 0 gives up on the transport),
 * bound to their KeepAliveManager. Pinging isn't modelled.
 */
package unnamed;

public final class KeepAliveAction implements Runnable {
    public final Object manager;
    public final byte kind;

    public KeepAliveAction(Object manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
