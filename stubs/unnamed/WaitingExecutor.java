/*
 * Stands in for gRPC's ThreadlessExecutor: keeps a call's tasks until the waiting thread runs them.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;

public final class WaitingExecutor implements Executor {
    private final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private volatile boolean shutdown;

    /** Waits for a task, then runs it and every task queued meanwhile. */
    public void awaitAndRunTasks() throws InterruptedException {
        Runnable task = tasks.take();
        do {
            task.run();
        } while ((task = tasks.poll()) != null);
    }

    public void shutdown() {
        shutdown = true;
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    @Override
    public void execute(Runnable task) {
        if (shutdown) {
            throw new RejectedExecutionException("Executor is shut down");
        }
        tasks.add(task);
    }
}
