/*
 * Stands in for gRPC okhttp's AsyncSink: the sink it writes to, once there is one, and the handler
 * of the transport's failures.
 */
package unnamed;

public class AsyncSink {
    public Sink sink;
    public ExceptionHandler transportExceptionHandler;

    public interface ExceptionHandler {
        void onException(Throwable cause);
    }
}
