/*
 * Multi-purpose holder whose single handle field is read according to the method called: as an
 * identity set for membership tracking, a bounded deque pool, a sun.misc.Unsafe instance for raw
 * field and memory access, or a ReaderSource for newReader. The byte constructor creates the set
 * (value 2) or a 20-slot deque (other values); the Object constructor stores any handle. Each
 * method casts the handle without checking, so callers must use only the methods that match the
 * handle they supplied.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor implements ReaderFactory {
    public Object handle;

    // Merged roles (in-use aggregator, key pool, notification style, memory accessor): each subclass
    // overrides what its role uses; the rest do nothing.
    public void onFirstAdded() {}

    public void onLastRemoved() {}

    /**
     * The pool keeps at most 20 items; further offers are dropped, e.g. the 21st item is
     * discarded.
     */
    public final void enqueue(PooledItem poolable) {
        ArrayDeque queue = (ArrayDeque) this.handle;
        if (queue.size() < 20) {
            queue.offer(poolable);
        }
    }

    public boolean isBuffered() { return false; }

    public void bind(ActionMenuListener b) {}

    public UnsafeAccessor(Object object) {
        this.handle = object;
    }

    @Override
    public final DataReader newReader(ReaderRegistry registry) {
        // Creates a TypedReader of kind 2 over the handle, which must be a ReaderSource.
        return new TypedReader((ReaderSource) handle, (byte) 2);
    }

    /**
     * size is read before the change, so onFirstAdded fires only when the set goes from empty to
     * one entry, and onLastRemoved only when a real removal empties a set of one. Re-adding an
     * owner already present fires nothing.
     */
    public final void updateMembership(Object owner, boolean isBuffered) {
        Set handle = (Set) this.handle;
        int size = handle.size();
        if (isBuffered) {
            handle.add(owner);
            if (size != 0) return;
            onFirstAdded();
        } else {
            if (!handle.remove(owner)) return;
            if (size != 1) return;
            onLastRemoved();
        }

    }

    /**
     * Value 2 creates a set keyed by identity, not equals; any other value creates a deque sized
     * for the 20-item pool.
     */
    public UnsafeAccessor(byte b) {
        Object obj;

        switch (b) {
            case 2: {
                obj = Collections.newSetFromMap(new IdentityHashMap());
                break;
            }
            default: {
                obj = new ArrayDeque(20);
                break;
            }
        }
        this.handle = obj;
    }

    /**
     * These accessors pass Unsafe's (object, offset) order, reversing the (offset, object) order
     * of their own parameters.
     */
    public boolean getBoolean2(long offset,Object target) {
        return ((Unsafe)handle).getBoolean(target,offset);
    }

    public byte getByte2(long offset,Object target) {
        return ((Unsafe)handle).getByte(target,offset);
    }

    public double getDouble2(long offset,Object target) {
        return ((Unsafe)handle).getDouble(target,offset);
    }

    public float getFloat2(long offset,Object target) {
        return ((Unsafe)handle).getFloat(target,offset);
    }

    /**
     * Reads an absolute address, with no target object.
     */
    public byte getByteAt(long offset) {
        return ((Unsafe)handle).getByte(offset);
    }

    public void copyMemory(long address, byte[] bytes, long count) {}

    public void apply(EventStoreCollector collector) {}

    public void putDouble2(Object target, long offset, double value){
        ((Unsafe)handle).putDouble(target, offset, value);
    }

    public void putFloat2(Object target,long offset, float value) {
        ((Unsafe)handle).putFloat(target, offset, value);
    }

    public void putByte2(Object target,long offset, byte value) {
        ((Unsafe)handle).putByte(target, offset, value);
    }

    public void putBoolean2(Object target, long offset, boolean value) {
        ((Unsafe)handle).putBoolean(target, offset, value);
    }

    /**
     * Returns true only when the handle is non-null and reflection finds every listed Unsafe
     * method; a failed lookup is logged through FailureLog and yields false.
     */
    public boolean isUnsafeAvailable() {
        Unsafe unsafe = (Unsafe) this.handle;
        try {
            if (unsafe == null) {
                return false;
            } else {
                Class unsafeClass = unsafe.getClass();
                unsafeClass.getMethod("objectFieldOffset", Field.class);
                unsafeClass.getMethod("arrayBaseOffset", Class.class);
                unsafeClass.getMethod("arrayIndexScale", Class.class);
                Class[] getIntArgs = new Class[2];
                getIntArgs[0] = Object.class;
                getIntArgs[1] = Long.TYPE;
                unsafeClass.getMethod("getInt", getIntArgs);
                Class[] putIntArgs = new Class[3];
                putIntArgs[0] = Object.class;
                putIntArgs[1] = Long.TYPE;
                putIntArgs[2] = int.class;
                unsafeClass.getMethod("putInt", putIntArgs);
                Class[] getLongArgs = new Class[2];
                getLongArgs[0] = Object.class;
                getLongArgs[1] = Long.TYPE;
                unsafeClass.getMethod("getLong", getLongArgs);
                Class[] putLongArgs = new Class[3];
                putLongArgs[0] = Object.class;
                putLongArgs[1] = Long.TYPE;
                putLongArgs[2] = Long.TYPE;
                unsafeClass.getMethod("putLong", putLongArgs);
                Class[] getObjectArgs = new Class[2];
                getObjectArgs[0] = Object.class;
                getObjectArgs[1] = Long.TYPE;
                unsafeClass.getMethod("getObject", getObjectArgs);
                Class[] putObjectArgs = new Class[3];
                putObjectArgs[0] = Object.class;
                putObjectArgs[1] = Long.TYPE;
                putObjectArgs[2] = Object.class;
                unsafeClass.getMethod("putObject", putObjectArgs);
                return true;
            }
        } catch (Throwable e) {
            FailureLog.log(e);
        }
        return false;
    }

    /**
     * Default notification style class name, returned as a fixed string.
     */
    public String getStyleClassName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    public UnsafeAccessor() {
    }
}
