/*
 * Holds one batch of log events together with its timing, client info and source, and compares and
 * hashes by all of those fields. equals, hashCode and toString also fold in the fixed
 * LogQosTier.DEFAULT. That value is the same for every instance, so it never tells two requests
 * apart.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest
        extends LogRequestBase {
    /**
     * requestTimeMs and requestUptimeMs are compared exactly, so a one-millisecond difference
     * makes two requests unequal.
     */
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final LogClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;

    public LogRequest(
            long requestTimeMs, long requestUptimeMs, LogClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LogRequestBase)) {
            return false;
        } else {
            LogRequest that = (LogRequest) other;
            // clientInfo and logEvents are dereferenced here without a null check, so both must be
            // non-null. logSource and logSourceName may be null and are compared null-safely
            // below.
            if (requestTimeMs == that.requestTimeMs && requestUptimeMs == that.requestUptimeMs && clientInfo.equals(that.clientInfo)) {
                Integer source = logSource;
                Integer otherSource = that.logSource;
                if (source == null ? otherSource == null : source.equals(otherSource)) {
                    String name = logSourceName;
                    String otherName = that.logSourceName;
                    if (name == null ? otherName == null : name.equals(otherName)) {
                        if (logEvents.equals(that.logEvents)) {
                            LogQosTier qosTier = LogQosTier.DEFAULT;
                            return qosTier.equals(qosTier);
                        }
                        return false;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        long bits = requestTimeMs;
        // Folds the 64-bit value into 32 bits by xoring its two halves. For example, 1L<<32 gives
        // 1.
        int timeHash = (int) (bits ^ (bits >>> 32));
        bits = requestUptimeMs;
        int uptimeHash = (int) (bits ^ (bits >>> 32));
        int clientHash = clientInfo.hashCode();
        Integer source = logSource;
        int nameHash = 0;
        // A null source contributes 0, as a null name does below. A null source therefore hashes
        // the same as an Integer whose hash is 0.
        if (source == null) {
            bits = 0;
        } else {
            bits = source.hashCode();
        }

        String name = logSourceName;
        if (name != null) {
            nameHash = name.hashCode();
        }

        // Each field is mixed in by xor and multiplication with 1000003, in the same order that
        // equals compares them. Because the same fields are used, equal requests always give equal
        // hashes.
        return ((((((timeHash ^ 1000003) * 1000003 ^ uptimeHash) * 1000003 ^ clientHash) * 1000003 ^ (int) bits) * 1000003 ^ nameHash) * 1000003 ^ logEvents.hashCode()) * 1000003 ^ LogQosTier.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        long timeMs = requestTimeMs;
        long uptimeMs = requestUptimeMs;
        String client = String.valueOf(clientInfo);
        String source = String.valueOf(logSource);
        String sourceName = logSourceName;
        String events = String.valueOf(logEvents);
        // A null logSourceName prints as "null" through string concatenation, matching
        // String.valueOf on the other fields.
        return "LogRequest{requestTimeMs=" + timeMs + ", requestUptimeMs=" + uptimeMs + ", clientInfo=" + client + ", logSource=" + source + ", logSourceName=" + sourceName + ", logEvents=" + events + ", qosTier=" + String.valueOf(LogQosTier.DEFAULT) + "}";
    }
}
