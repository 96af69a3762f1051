/*
 * Stands in for gRPC's Deadline: a time limit in nanoseconds.
 */
package unnamed;

public final class RpcDeadline {
    public final long timeoutNanos;

    public RpcDeadline(long timeoutNanos) {
        this.timeoutNanos = timeoutNanos;
    }
}
