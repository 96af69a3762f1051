/* Stand-in for datatransport's EventInternal builder. */
package unnamed;

import java.util.Map;

public final class EventRecordBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload payload;
    public long eventMillis, uptimeMillis;
    public Map<String, String> metadata;

    public EventRecord build() {
        // Unlike datatransport, unset required fields don't throw.
        return new EventRecord(transportName, code, payload, eventMillis, uptimeMillis, metadata);
    }
}
