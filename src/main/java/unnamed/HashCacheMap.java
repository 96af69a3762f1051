/*
 * Array map that caches its hashCode and clears the cache to 0 in every overridden mutating method
 * before delegating.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

public final class HashCacheMap extends SimpleArrayMap {
    /**
     * 0 means "not computed"; a map whose real hash is 0 recomputes it on every call.
     */
    public int cachedHash;

    @Override
    public final void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        int i = cachedHash;
        if (i != 0) {
            return i;
        }
        // Computed from the current contents and cached until the next overridden mutation.
        int hashCode = super.hashCode();
        cachedHash = hashCode;
        return hashCode;
    }

    @Override
    public final void putAll(SimpleArrayMap map) {
        cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public final Object removeAt(int i) {
        cachedHash = 0;
        return super.removeAt(i);
    }

    @Override
    public final Object setValueAt(int i, Object obj) {
        cachedHash = 0;
        return super.setValueAt(i, obj);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        cachedHash = 0;
        return super.put(obj, obj2);
    }
}
