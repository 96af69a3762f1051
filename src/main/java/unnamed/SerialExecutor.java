/*
 * Runs submitted tasks one at a time on a delegate pool. execute queues each task and starts one
 * only while no task is active, and scheduleNext hands the next queued task to the delegate.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final ExecutorPool delegate;
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public SerialExecutor(ExecutorPool delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable task) {
        synchronized(lock) {
            // Queue the task
            tasks.add(new PairAction(this, task, (byte)2));
            if (active == null) {
                // Start if no active task
                scheduleNext();
            }
        }
    }

    public final void scheduleNext() {
        synchronized(lock) {
            active = tasks.poll();
            if (active != null) {
                delegate.execute(active);
            }
        }
    }
}
