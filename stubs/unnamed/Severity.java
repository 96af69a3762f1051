/*
 * Stands in for gRPC's channel trace event severity.
 */
package unnamed;

public enum Severity {}
