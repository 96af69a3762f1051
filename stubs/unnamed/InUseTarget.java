/*
 * Stands in for the objects whose in-use state gRPC's in-use aggregator reports (the field type of
 * the merged DispatchTask).
 */
package unnamed;

public interface InUseTarget {
}
