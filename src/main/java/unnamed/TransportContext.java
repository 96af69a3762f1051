/*
 * Value object naming where an event goes: a backend name, optional extra bytes and a priority.
 * equals and hashCode both use all three fields and compare extras by content, so equal contexts
 * can serve as the same map key.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;

    public final EventPriority priority;

    public final byte[] extras;


    public TransportContext(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        // The array is stored as given, so changing it afterwards changes equality and the hash
        // code.
        this.extras = extras;
        this.priority = priority;
    }

    /**
     * Creates a builder preset to the default priority.
     */
    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder((byte) 2);
        builder.priority = EventPriority.DEFAULT;
        return builder;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by XOR and then multiplied by 1000003. Null extras contribute 0,
        // which agrees with Arrays.equals treating two nulls as equal.
        int hashCode = (backendName.hashCode() ^ 1000003) * 1000003;
        byte[] bytes = extras;
        return ((hashCode ^ (bytes == null ? 0 : Arrays.hashCode(bytes))) * 1000003) ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        String name = backendName;
        byte[] bytes = extras;
        // NO_WRAP prints the extras on one line; null extras print as an empty string.
        return "TransportContext(" + name + ", " + priority + ", " + (bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP)) + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransportContext)) {
            return false;
        }
        TransportContext that = (TransportContext) obj;
        if (!this.backendName.equals(that.backendName)) {
            return false;
        }
        if (!Arrays.equals(this.extras, that.extras)) {
            return false;
        }
        return this.priority.equals(that.priority);
    }
}
