/*
 * Stands in for gRPC's ClientCalls.StubType.
 */
package unnamed;

public enum CallType {
    BLOCKING
}
