/*
 * Stands in for gRPC's listener of a credentials applier, bound to its transport.
 */
package unnamed;

public final class ApplierListener {
    public final DelegatingStreamCall transport;

    public ApplierListener(DelegatingStreamCall transport) {
        this.transport = transport;
    }
}
