/* Stand-in for datatransport's LogEventDropped: a count of events dropped for one reason. */
package unnamed;

public final class LogEventDropped {
    public final long count;
    public final DropReason reason;

    public LogEventDropped(long count, DropReason reason) {
        this.count = count;
        this.reason = reason;
    }
}
