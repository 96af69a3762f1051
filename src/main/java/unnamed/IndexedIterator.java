/*
 * Iterator over an IndexedCollection that reads by position through getItem, passing the reverse
 * flag as 1 or 0. The count is taken once at construction, and only remove through this iterator
 * adjusts it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public final IndexedCollection collection;
    public int currentIndex;
    public int totalCount;
    public boolean canRemove;
    public final boolean reverse;

    public IndexedIterator(IndexedCollection indexedCollection, int i) {
        this.collection = indexedCollection;
        this.currentIndex = 0;
        this.reverse = i != 0;
        this.totalCount = indexedCollection.size();
    }

    @Override
    public final boolean hasNext() {
        return this.currentIndex < this.totalCount;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.currentIndex;
            int z = this.reverse ? 1 : 0;
            Object item = this.collection.getItem(i, z);
            this.currentIndex++;
            this.canRemove = true;
            return item;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Stepping the index back makes the next call read the same position again, e.g. size
            // 3: next reads 0, remove leaves index 0 and count 2.
            int i = this.currentIndex - 1;
            this.currentIndex = i;
            this.totalCount--;
            // Clearing the flag allows one remove per next, and a second call reaches
            // Assertions.fail.
            this.canRemove = false;
            this.collection.remove(i);
            return;
        }
        Assertions.fail();
    }
}
