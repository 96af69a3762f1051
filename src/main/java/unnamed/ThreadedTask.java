/*
 * Runs one of three kinds of work chosen by taskType, with payload giving the context for that
 * kind: a sink for writes, a Context to attach, or a thread name. Subclasses supply the three
 * perform methods, and run calls only the one that matches taskType.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public abstract class ThreadedTask implements Runnable {
    public final byte taskType;
    public final Object payload;

    public ThreadedTask(Object payload, byte taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * Formats the payload with Locale.US so the thread name is the same under any device locale;
     * taskType 2 sends run to the named branch.
     */
    public ThreadedTask(String format, Object[] args) {
        this.taskType = 2;
        // Touches Util so that its class is initialized
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        this.payload = String.format(Locale.US, format, args);
    }

    public abstract void performWrite();

    public abstract void performNamed();

    public abstract void performTransactional();

    public final void run() {
        byte taskType = this.taskType;
        Object payload = this.payload;

        switch (taskType) {
            case 0:
                AsyncSink asyncSink = (AsyncSink) payload;
                try {
                    // A missing sink and any failure of performWrite both go to the transport's
                    // exception handler instead of escaping run.
                    if (asyncSink.sink == null) {
                        throw new IOException("Unable to perform write due to unavailable sink.");
                    }
                    this.performWrite();
                } catch (Exception e) {
                    asyncSink.transportExceptionHandler.onException(e);
                }
                break;
            case 1:
                Context grpcContext = (Context) payload;
                // attach returns the previously attached Context, and the finally block hands it
                // back to detach even when performTransactional throws.
                Context previous = grpcContext.attach();
                try {
                    this.performTransactional();
                } finally {
                    grpcContext.detach(previous);
                }
                break;
            default:
                // The old name is saved so the finally block can restore it even when performNamed
                // throws.
                String originalThreadName = Thread.currentThread().getName();
                Thread.currentThread().setName((String) payload);
                try {
                    this.performNamed();
                } finally {
                    Thread.currentThread().setName(originalThreadName);
                }
                break;
        }
    }
}
