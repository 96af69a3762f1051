/*
 * Stands in for gRPC's protobuf-lite marshaller of one message type, given its default instance.
 */
package unnamed;

public final class ProtoMarshaller {
    public final Object defaultInstance;

    public ProtoMarshaller(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
