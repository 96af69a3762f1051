/*
 * Stands in for gRPC's ClientCalls as a blocking stub uses them: start a unary call, wait for its
 * result, and cancel it on a failure.
 */
package unnamed;

public final class BlockingCalls {
    public static final Object callTypeKey = new Object();

    public static CallFuture startCall(RpcCall call, Object request) {
        return call.start(request);
    }

    /** Cancels the call and rethrows the failure. */
    public static void cancelCall(RpcCall call, Throwable cause) {
        call.cancel(null, cause);
        ErrorReporter.report(cause);
        throw new RuntimeException(cause);
    }

    public static Object getResult(CallFuture future) {
        return future.join();
    }
}
