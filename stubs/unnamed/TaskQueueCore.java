/*
 * Stands in for kotlinx's LockFreeTaskQueueCore: one bounded segment of a task queue. A full
 * segment freezes and hands its tasks to a next one twice its size; a closed one refuses tasks.
 * This one takes a lock instead of compare-and-swap loops.
 */
package unnamed;

import java.util.ArrayDeque;

public final class TaskQueueCore {
    public static final Object FROZEN = new Object();
    private final int capacity;
    private final boolean singleConsumer;
    private final ArrayDeque<Object> tasks;
    private boolean frozen;
    private boolean closed;
    private TaskQueueCore next;

    public TaskQueueCore(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.tasks = new ArrayDeque<>(capacity);
    }

    /** 0: added; 1: this segment is frozen, try next(); 2: closed. */
    public synchronized int addLast(Object task) {
        if (closed) {
            return 2;
        }
        if (frozen || tasks.size() == capacity) {
            frozen = true;
            return 1;
        }
        tasks.addLast(task);
        return 0;
    }

    /** False when frozen: the close goes to next(). */
    public synchronized boolean close() {
        if (frozen) {
            return false;
        }
        closed = true;
        return true;
    }

    public synchronized int size() {
        return tasks.size();
    }

    /** The first task, null when empty, FROZEN when the tasks moved to next(). */
    public synchronized Object removeFirstOrNull() {
        return frozen ? FROZEN : tasks.pollFirst();
    }

    public synchronized TaskQueueCore next() {
        frozen = true;
        if (next == null) {
            next = new TaskQueueCore(capacity * 2, singleConsumer);
            next.tasks.addAll(tasks);
            next.closed = closed;
            tasks.clear();
        }
        return next;
    }
}
