/*
 * A mutable lookup key pairing an int size with a Class, compared by value so it can index maps
 * while one instance is reused. release hands the instance back to the StrategyHolder given at
 * construction through enqueue.
 */
package unnamed;

public final class ArrayKey implements PooledItem {
    public int size;
    public Class array;

    public final StrategyHolder pool;

    public ArrayKey(StrategyHolder pool) {
        this.pool = pool;
    }

    @Override
    public final void release() {
        pool.enqueue(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ArrayKey) {
            ArrayKey other =  (ArrayKey) o;
            // Classes are compared by identity, so a null array equals only another null.
            return size == other.size && array == other.array;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = size;
        // A 31-based combination: size 4 with a null array hashes to 124.
        result = 31 * result + (array != null ? array.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Key{size=" + size
                + "array=" + array + "}";
    }
}
