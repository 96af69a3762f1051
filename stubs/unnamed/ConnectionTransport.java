/*
 * Stands in for gRPC's ConnectionClientTransport: opens streams and can be shut down.
 */
package unnamed;

public interface ConnectionTransport extends StreamCreator {
    void shutdown(CallStatus status);
}
