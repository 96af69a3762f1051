/*
 * Stands in for a command handed to gRPC's managed transport.
 */
package unnamed;

public interface Command {}
