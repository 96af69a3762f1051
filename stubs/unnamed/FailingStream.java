/*
 * Stands in for gRPC's FailingClientStream: a stream that only carries the status it failed with.
 */
package unnamed;

public final class FailingStream implements CallStream {
    public final CallStatus error;
    public final MessageStatus progress;
    public final StreamTracer[] tracers;

    public FailingStream(CallStatus error, MessageStatus progress, StreamTracer[] tracers) {
        this.error = error;
        this.progress = progress;
        this.tracers = tracers;
    }
}
