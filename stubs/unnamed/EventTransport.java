/* Stand-in for datatransport's Transport, as in-app messaging logs through it. */
package unnamed;

public interface EventTransport {
}
