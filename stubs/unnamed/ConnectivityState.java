/*
 * Stands in for gRPC's ConnectivityState, with the state that a panicking channel enters.
 */
package unnamed;

public enum ConnectivityState {
    TRANSIENT_FAILURE
}
