/*
 * Stands in for gRPC's Channel: starts calls and names its authority.
 */
package unnamed;

public abstract class TransportBase {
    public abstract String getAuthority();

    public abstract RxErrors newStream(EventStoreCollector method, CallSettings callOptions);
}
