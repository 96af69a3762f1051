/*
 * Wraps an IdentityHashMap as a value. Two wrappers are equal when their maps hold the very same
 * key objects, compared by reference, with values matching by ObjectUtils.equal. hashCode sums a
 * hash per entry, so iteration order does not affect it. EMPTY is a shared instance with no
 * entries.
 */
package unnamed;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public final class IdentityMapValue {

    public static final IdentityMapValue EMPTY = new IdentityMapValue(new IdentityHashMap());
    public final IdentityHashMap entries;

    public IdentityMapValue(IdentityHashMap entries) {
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        final IdentityMapValue with = (IdentityMapValue) obj;
        IdentityHashMap<Object, Object> that = with.entries;
        final IdentityHashMap<Object, Object> current = this.entries;
        // With equal sizes, finding every key of this map in the other is enough, so the reverse
        // check is not needed.
        if (current.size() != that.size()) {
            return false;
        }
        for (final Map.Entry<Object, Object> entry : current.entrySet()) {
            // Checked apart from the value so a missing key is not confused with a key mapped to
            // null; the match is by reference, so equal but distinct keys count as different.
            if (!that.containsKey(entry.getKey())) {
                return false;
            }
            if (!ObjectUtils.equal(entry.getValue(), that.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        Iterator<Map.Entry<Object, Object>> it = entries.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<Object, Object> entry = it.next();
            // A sum does not depend on order, e.g. entries hashing to 5 and 7 give 12 either way,
            // and identical keys always hash alike.
            hash += Arrays.hashCode(new Object[]{entry.getKey(), entry.getValue()});
        }
        return hash;
    }

    @Override
    public final String toString() {
        return entries.toString();
    }
}
