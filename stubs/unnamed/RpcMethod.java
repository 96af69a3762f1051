/*
 * Stands in for gRPC's MethodDescriptor: full method name and the marshallers of its request and
 * response.
 */
package unnamed;

public final class RpcMethod {
    public final String fullMethodName;
    public final ProtoMarshaller requestMarshaller;
    public final ProtoMarshaller responseMarshaller;

    public RpcMethod(String fullMethodName, ProtoMarshaller requestMarshaller, ProtoMarshaller responseMarshaller) {
        this.fullMethodName = fullMethodName;
        this.requestMarshaller = requestMarshaller;
        this.responseMarshaller = responseMarshaller;
    }
}
