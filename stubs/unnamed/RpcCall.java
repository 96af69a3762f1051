/*
 * Stands in for gRPC's ClientCall: started with one request, it gives a future of the response,
 * and can be cancelled.
 */
package unnamed;

public abstract class RpcCall {
    public abstract CallFuture start(Object request);

    public abstract void cancel(String message, Throwable cause);
}
