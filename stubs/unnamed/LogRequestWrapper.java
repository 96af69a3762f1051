/*
 * Stands in for datatransport's BatchedLogRequest as its encoder names it.
 */
package unnamed;

public abstract class LogRequestWrapper {}
