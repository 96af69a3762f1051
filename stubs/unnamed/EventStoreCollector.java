/*
 * Stands in for a merged class; gRPC's files use it only as the type of a call's method descriptor.
 */
package unnamed;

public class EventStoreCollector {
}
