/*
 * Stands in for datatransport's NetworkConnectionInfo.
 */
package unnamed;

public class NetworkConnectionInfo {}
