/*
 * Stands in for gRPC's SynchronizationContext: a queue of tasks that runs them one at a time, in
 * order, on whichever thread drains it.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class SyncContext implements Executor {
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final AtomicReference<Thread> drainingThread = new AtomicReference<>();

    @Override
    public void execute(Runnable task) {
        queue.add(task);
        // A thread that finds another one draining leaves its task to it.
        while (!queue.isEmpty() && drainingThread.compareAndSet(null, Thread.currentThread())) {
            try {
                Runnable next;
                while ((next = queue.poll()) != null) {
                    next.run();
                }
            } finally {
                drainingThread.set(null);
            }
        }
    }

    public void checkInContext() {
        if (drainingThread.get() != Thread.currentThread()) {
            throw new IllegalStateException("Not called from the SynchronizationContext");
        }
    }
}
