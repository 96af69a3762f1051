/* Stand-in for datatransport's EventInternal: one event as stored. */
package unnamed;

import java.util.Map;

public final class EventRecord {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis, uptimeMillis;
    public final Map<String, String> metadata;

    /**
     * Unlike datatransport's class, null required fields pass and equality is identity.
     */
    public EventRecord(String transportName, Integer code, EncodedPayload payload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }
}
