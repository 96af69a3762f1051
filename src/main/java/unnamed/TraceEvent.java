/*
 * An immutable record of one trace entry that is compared, hashed and printed field by field.
 */
package unnamed;

import java.util.Arrays;

/**
 * Trace event: description, severity, timestamp and subchannel reference.
 */
public final class TraceEvent {

  public final String description;
  public final Severity severity;
  public final long timestampNanos;
  public final SubchannelRef subchannelRef;

  public TraceEvent(
      String description,
      Severity severity,
      long timestampNanos,
      SubchannelRef subchannelRef) {
    this.description = description;
    this.severity = severity;
    this.timestampNanos = timestampNanos;
    this.subchannelRef = subchannelRef;
  }

  /**
   * Two events are equal when description, severity, timestamp and subchannel reference all match;
   * anything that is not a TraceEvent, including null, gives false.
   */
  @Override
  public final boolean equals(Object o) {
    if (o instanceof TraceEvent) {
      TraceEvent that = (TraceEvent) o;
      return Equality.equal(this.description, that.description)
          && Equality.equal(this.severity, that.severity)
          && this.timestampNanos == that.timestampNanos
          && Equality.equal(null, null)
          && Equality.equal(this.subchannelRef, that.subchannelRef);
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // Hashes the same values that equals compares, so equal events get equal hash codes.
    return Arrays.hashCode(
        new Object[]{description, severity, timestampNanos, null, subchannelRef});
  }

  @Override
  public final String toString() {
    // Fields are appended in declaration order, and the channelRef entry is always printed with a
    // null value.
    FieldStringBuilder builder = MoreObjects.toStringHelper(this);
    builder.addField(description, "description");
    builder.addField(severity, "severity");
    builder.addLong("timestampNanos", timestampNanos);
    builder.addField(null, "channelRef");
    builder.addField(subchannelRef, "subchannelRef");
    return builder.toString();
  }
}
