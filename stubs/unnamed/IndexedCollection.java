/*
 * Stand-in for AndroidX collection's map-collections helper that an IndexedIterator walks: its
 * size, the key or value at an index (offset 0 or 1), and removal by index.
 */
package unnamed;

public interface IndexedCollection {
    int size();

    Object getItem(int index, int offset);

    void remove(int index);
}
