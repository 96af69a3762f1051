/*
 * An immutable event record with value equality. equals and hashCode cover the same seven fields:
 * the byte array is compared and hashed by content, and nullable fields are equal when both are
 * null. Two events with equal byte contents are therefore equal and hash alike even when they are
 * different arrays.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends EventBase {

    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;

    public LogEvent(
            long eventTimeMs,
            Integer eventCode,
            long eventUptimeMs,
            byte[] sourceExtension,
            String sourceExtensionJsonProto3,
            long timezoneOffsetSeconds,
            NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    /**
     * Checks the fields in declaration order and stops at the first mismatch. Any object that is
     * not an EventBase gives false without further checks.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventBase) {
            EventBase that = (EventBase) o;
            if (this.eventTimeMs == ((LogEvent) that).eventTimeMs) {
                if (this.eventCode == null
                        ? ((LogEvent) that).eventCode == null
                        : this.eventCode.equals(((LogEvent) that).eventCode)) {
                    if (this.eventUptimeMs == ((LogEvent) that).eventUptimeMs) {
                        if (Arrays.equals(
                                this.sourceExtension,
                                ((LogEvent) that).sourceExtension)) {
                            if (this.sourceExtensionJsonProto3 == null
                                    ? ((LogEvent) that).sourceExtensionJsonProto3 == null
                                    : this.sourceExtensionJsonProto3.equals(
                                            ((LogEvent) that).sourceExtensionJsonProto3)) {
                                if (this.timezoneOffsetSeconds == ((LogEvent) that).timezoneOffsetSeconds) {
                                    if (this.networkConnectionInfo == null
                                            ? ((LogEvent) that).networkConnectionInfo == null
                                            : this.networkConnectionInfo.equals(((LogEvent) that).networkConnectionInfo)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1. For each field the hash is multiplied by 1000003 and XORed with that
        // field's hash, so fields with the same values in a different order usually give different
        // results.
        int h = 1;
        h *= 1000003;
        // A long is folded by XORing its high 32 bits into its low 32 bits before the cast. For
        // example, 0x100000002 gives 1 ^ 0x100000002 = 0x100000003, which casts to 3.
        h ^= ((int) ((this.eventTimeMs >>> 32) ^ this.eventTimeMs));
        h *= 1000003;
        // A null field adds 0, which matches equals treating two nulls as equal.
        h ^= (this.eventCode == null) ? 0 : this.eventCode.hashCode();
        h *= 1000003;
        h ^= ((int) ((this.eventUptimeMs >>> 32) ^ this.eventUptimeMs));
        h *= 1000003;
        // Hashed by content, which matches the Arrays.equals check in equals. A null array hashes
        // to 0.
        h ^= Arrays.hashCode(this.sourceExtension);
        h *= 1000003;
        h ^= (this.sourceExtensionJsonProto3 == null) ? 0 : this.sourceExtensionJsonProto3.hashCode();
        h *= 1000003;
        h ^= ((int) ((this.timezoneOffsetSeconds >>> 32) ^ this.timezoneOffsetSeconds));
        h *= 1000003;
        h ^= (this.networkConnectionInfo == null) ? 0 : this.networkConnectionInfo.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "LogEvent{"
                + "eventTimeMs="
                + this.eventTimeMs
                + ", eventCode="
                + this.eventCode
                + ", eventUptimeMs="
                + this.eventUptimeMs
                + ", sourceExtension="
                + Arrays.toString(this.sourceExtension)
                + ", sourceExtensionJsonProto3="
                + this.sourceExtensionJsonProto3
                + ", timezoneOffsetSeconds="
                + this.timezoneOffsetSeconds
                + ", networkConnectionInfo="
                + this.networkConnectionInfo
                + "}";
    }
}
