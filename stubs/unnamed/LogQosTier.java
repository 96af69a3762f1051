/*
 * Stands in for datatransport's QosTier.
 */
package unnamed;

public enum LogQosTier {
    DEFAULT
}
