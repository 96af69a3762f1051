/*
 * Stands in for gRPC's InternalWithLogId, the mark of an object with a log id.
 */
package unnamed;

public interface LogIdentified {}
