/*
 * Stands in for gRPC's Channel: starts calls.
 */
package unnamed;

public abstract class RpcChannel {
    public abstract RpcCall newCall(RpcMethod method, RpcCallOptions callOptions);
}
