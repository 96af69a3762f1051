/* Stand-in for datatransport's metrics time window: last upload and now. */
package unnamed;

public final class GlobalLogEventState {
    public final long startMs, endMs;

    public GlobalLogEventState(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
