/*
 * Stands in for datatransport's BatchedLogRequest.
 */
package unnamed;

public abstract class AbstractBatchedLogRequest extends LogRequestWrapper {
}
