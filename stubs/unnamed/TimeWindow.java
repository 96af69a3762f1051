/* Stand-in for datatransport's storage metrics: bytes used and the maximum. */
package unnamed;

public final class TimeWindow {
    public final long currentBytes, maxBytes;

    public TimeWindow(long currentBytes, long maxBytes) {
        this.currentBytes = currentBytes;
        this.maxBytes = maxBytes;
    }
}
