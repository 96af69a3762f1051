/*
 * Read-only Iterator over an Object array, walking it from index 0 to its length.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator
{
    public int index;

    public final Object[] array;

    public ArrayIterator(Object[] array)
    {
        this.array = array;
    }

    @Override
    public final boolean hasNext()
    {
        return this.index < this.array.length;
    }

    @Override
    public final Object next()
    {
        try
        {
            // The index moves forward even when the access fails, so the catch moves it back.
            Object obj = this.array[this.index++];

            return obj;
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Restoring the index keeps hasNext false and makes each later call fail the same way.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove()
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
