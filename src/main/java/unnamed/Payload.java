/*
 * Carries a status, a payload object and a timestamp. Building it from a PayloadSource only checks
 * for null and leaves every field at its default.
 */
package unnamed;

import java.net.URL;
import java.util.Objects;

public final class Payload {
    public int status;
    public Object payload;
    public long timestamp;

    public Payload(PayloadSource payloadSource) {
        Objects.requireNonNull(payloadSource);
    }

    public Payload(int status, URL payload, long timestamp) {
        this.status = status;

        this.payload = payload;

        this.timestamp = timestamp;
    }

}
