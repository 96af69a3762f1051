/*
 * Stands in for datatransport's LogRequest.
 */
package unnamed;

public abstract class LogRequestBase {}
