/*
 * A lock-free task queue that keeps a chain of TaskQueueCore segments and holds the current one in
 * _cur. Each operation reads _cur, tries it on that core, and if the core reports it can no longer
 * serve the call, moves _cur on to core.next() with a compare-and-swap and retries. offer, close
 * and poll all share this same hand-off, so any of them may advance _cur for the others. size
 * looks at the current core only.
 */
package unnamed;

public class ConcurrentTaskQueue {
    /**
     * The current segment; volatile so every loop iteration rereads the latest core installed by
     * any thread.
     */
    private volatile Object _cur = new TaskQueueCore(8, false);
    public static final long valueOffset;
    static {
        try {
            // Field offset of _cur used by the compareAndSwapObject and getObjectVolatile calls; a
            // missing field fails class initialisation through rethrow.
            valueOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ConcurrentTaskQueue.class.getDeclaredField("_cur"));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final boolean offer(Runnable runnable) {
        while (true) {
            TaskQueueCore core = (TaskQueueCore) this._cur;
            int runnable1 = core.addLast(runnable);
            // addLast result 0 means the task was stored, 1 means this core is done and the
            // successor must be tried, 2 means the queue is closed.
            if (runnable1 == 0) {
                return true;
            }
            if (runnable1 == 1) {
                TaskQueueCore next = core.next();
                // Move _cur on to the next core unless another thread already did
                while (true) {
                    if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, valueOffset, core, next) || UnsafeAccess.UNSAFE.getObjectVolatile(this, valueOffset) != core) {
                        break;
                    }
                }
            } else if (runnable1 == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            TaskQueueCore core = (TaskQueueCore) this._cur;
            if (core.close()) {
                return;
            }
            // close() returning false means this core could not take the close itself, so _cur
            // moves on and the loop retries on the successor.
            TaskQueueCore next = core.next();
            while (true) {
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, valueOffset, core, next) || UnsafeAccess.UNSAFE.getObjectVolatile(this, valueOffset) != core) {
                    break;
                }
            }
        }
    }

    public final int size() {
        // Counts only the current core, not any successors.
        return ((TaskQueueCore) this._cur).size();
    }

    public final Object poll() {
        while (true) {
            TaskQueueCore core = (TaskQueueCore) this._cur;
            Object object = core.removeFirstOrNull();
            // FROZEN is the only value that forces a move to the next core; any other value, null
            // included, is returned as is.
            if (object != TaskQueueCore.FROZEN) {
                return object;
            }
            TaskQueueCore next = core.next();
            while (true) {
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, valueOffset, core, next) || UnsafeAccess.UNSAFE.getObjectVolatile(this, valueOffset) != core) {
                    break;
                }
            }
        }
    }

    /**
     * The unchecked cast to T lets any Throwable escape without being declared or wrapped; the
     * RuntimeException return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
