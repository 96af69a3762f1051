/*
 * Stands in for gRPC's forwarding connection transport: hands every call to delegate().
 */
package unnamed;

public abstract class ForwardingTransport implements ConnectionTransport {
    public abstract ConnectionTransport delegate();

    @Override
    public void shutdown(CallStatus status) {
        delegate().shutdown(status);
    }

    @Override
    public CallStream createStream(EventStoreCollector method, CallMetadata headers, CallSettings options, StreamTracer[] tracers) {
        return delegate().createStream(method, headers, options, tracers);
    }
}
