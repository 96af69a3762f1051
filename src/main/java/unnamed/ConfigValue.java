/*
 * Holds two long limits and a flag set, and builds equality, hashing and text from all three
 * fields. Two instances are equal when both longs match and the sets are equal by Set.equals, so
 * flags must be non-null for equals and hashCode to work.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    /**
     * The eventDelta argument is stored as delta.
     */
    public ConfigValue(long eventDelta, long maxAllowedDelay, Set flags) {
        this.delta = eventDelta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof ConfigValue) {
                ConfigValue that = (ConfigValue) o;
                if (this.delta == that.delta
                        && this.maxAllowedDelay == that.maxAllowedDelay
                        && this.flags.equals(that.flags)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        long delta = this.delta;
        long maxAllowedDelay = this.maxAllowedDelay;
        // Each long is folded to an int by XORing its high and low halves, then mixed in with
        // multiplier 1000003. For delta 1 and maxAllowedDelay 0 this gives ((1 ^ 1000003) *
        // 1000003 ^ 0) * 1000003 ^ flags.hashCode().
        return (((((int) (delta >>> 32 ^ delta) ^ 1000003) * 1000003
                    ^ (int) (maxAllowedDelay >>> 32 ^ maxAllowedDelay))
                * 1000003)
            ^ this.flags.hashCode());
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta="
                + this.delta
                + ", maxAllowedDelay="
                + this.maxAllowedDelay
                + ", flags="
                + this.flags
                + "}";
    }
}
