/* Stand-in for datatransport's Priority. */
package unnamed;

public enum EventPriority {
    DEFAULT
}
