/*
 * Stands in for datatransport's ClientInfo.
 */
package unnamed;

public abstract class ClientInfoRecord {}
