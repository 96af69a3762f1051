/*
 * Contract for objects that open a CallStream from collector, metadata, settings and tracers.
 */
package unnamed;

public interface StreamCreator extends LogIdentified {
    CallStream createStream(EventStoreCollector ctx, CallMetadata request, CallSettings callOptions, StreamTracer[] args);
}
