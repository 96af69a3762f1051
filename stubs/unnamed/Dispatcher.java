/*
 * Stands in for the listener that gRPC's managed transport reports to.
 */
package unnamed;

public interface Dispatcher {}
