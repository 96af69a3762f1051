/*
 * Keeps one process-wide linked queue of pending timeouts behind a sentinel head, sorted by time
 * left and guarded by the AsyncTimeout class monitor. enter inserts a node and starts a daemon
 * watchdog thread on first use. exit unlinks the node and reports whether the node had already
 * been taken off the queue. takeExpired, which must be called with the monitor held, waits for the
 * earliest expired node and pops it. Every enter must be paired with exactly one exit.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

public class AsyncTimeout extends Timeout {
    /**
     * Sixty seconds in nanoseconds: how long takeExpired waits on an empty queue before it returns
     * head.
     */
    public static final long IDLE_TIMEOUT_NANOS = 60000000000L;
    public static AsyncTimeout head;
    public boolean inQueue;
    public AsyncTimeout next;
    public long timeoutAt;

    public IOException newTimeoutException(IOException iOException) {
        InterruptedIOException interruptedIOException = new InterruptedIOException("timeout");
        if (iOException != null) {
            interruptedIOException.initCause(iOException);
        }
        return interruptedIOException;
    }

    public void timedOut() {
    }

    /**
     * Returns without queuing when neither a timeout nor a deadline is set. A second enter before
     * exit fails.
     */
    public final void enter() {
        long deadline;
        if (this.inQueue) {
            Assertions.fail("Unbalanced enter/exit");
            return;
        }
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        if (timeoutNanos == 0 && !hasDeadline) {
            return;
        }
        this.inQueue = true;
        synchronized (AsyncTimeout.class) {
            if (head == null) {
                head = new AsyncTimeout();
                WatchdogThread watchdogThread = new WatchdogThread("Okio Watchdog");
                watchdogThread.setDaemon(true);
                watchdogThread.start();
            }
            long nanoTime = System.nanoTime();
            // When both are set, the earlier one wins: a 5 s timeout with the deadline 3 s away
            // gives now plus 3 s.
            if (timeoutNanos != 0 && hasDeadline) {
                deadline = Math.min(timeoutNanos, deadlineNanoTime() - nanoTime) + nanoTime;
            } else if (timeoutNanos != 0) {
                deadline = nanoTime + timeoutNanos;
            } else if (hasDeadline) {
                deadline = deadlineNanoTime();
            } else {
                throw new AssertionError();
            }
            this.timeoutAt = deadline;
            long remaining = this.timeoutAt - nanoTime;
            // Keep the queue sorted by time remaining until timeout
            AsyncTimeout asyncTimeout = head;
            while (true) {
                AsyncTimeout asyncTimeout2 = asyncTimeout.next;
                // The strict less-than places a new node after existing nodes that have the same
                // time left.
                if (asyncTimeout2 == null || remaining < asyncTimeout2.timeoutAt - nanoTime) {
                    break;
                }
                asyncTimeout = asyncTimeout2;
            }
            this.next = asyncTimeout.next;
            asyncTimeout.next = this;
            // Only a new front node needs to wake the watchdog, because its current wait may
            // outlast the new deadline.
            if (asyncTimeout == head) {
                AsyncTimeout.class.notify();
            }
        }
    }

    /**
     * Throws only when z is true and the node had already been removed from the queue before this
     * call.
     */
    public final void exit(boolean z) throws IOException {
        if (removeFromQueue() && z) {
            throw newTimeoutException(null);
        }
    }

    /**
     * Returns true when the node was marked in queue but is no longer linked, which means
     * takeExpired already popped it. Returns false when the node is found and unlinked here, or
     * was never entered.
     */
    public final boolean removeFromQueue() {
        if (this.inQueue) {
            this.inQueue = false;
            synchronized (AsyncTimeout.class) {
                for (AsyncTimeout asyncTimeout = head; asyncTimeout != null; asyncTimeout = asyncTimeout.next) {
                    if (asyncTimeout.next == this) {
                        asyncTimeout.next = this.next;
                        this.next = null;
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null after any wait that ends early or finds new nodes, so callers must loop.
     * Returns head only after a full idle interval with the queue still empty.
     */
    public static AsyncTimeout takeExpired() throws InterruptedException {
        AsyncTimeout asyncTimeout = head.next;
        if (asyncTimeout == null) {
            long nanoTime = System.nanoTime();
            AsyncTimeout.class.wait(IDLE_TIMEOUT_NANOS / 1000000);
            if (head.next != null || System.nanoTime() - nanoTime < IDLE_TIMEOUT_NANOS) {
                return null;
            }
            return head;
        }
        long waitNanos = asyncTimeout.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            // The wait is split into milliseconds plus leftover nanoseconds; for example,
            // 2,500,000 ns waits 2 ms plus 500,000 ns.
            AsyncTimeout.class.wait(waitNanos / 1000000, (int) (waitNanos % 1000000));
            return null;
        }
        // Because the queue is sorted, the expired node is always the one at head.next.
        head.next = asyncTimeout.next;
        asyncTimeout.next = null;
        return asyncTimeout;
    }
}
