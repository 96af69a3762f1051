/*
 * Stands in for datatransport's ClientInfo as a log request holds it.
 */
package unnamed;

public class LogClientInfo {}
