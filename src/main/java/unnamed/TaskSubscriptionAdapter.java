/*
 * Single source with two behaviours chosen by mode: it adapts a Task and Executor pair, or it
 * forwards a subscription to another source.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import java.util.concurrent.Executor;

public final class TaskSubscriptionAdapter extends Single {
    public final Object source;
    public final byte mode;

    public TaskSubscriptionAdapter(Object source, byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void subscribeActual(SingleEmitter singleEmitter) {
        final byte mode = this.mode;
        final Object source = this.source;
        switch (mode) {
            case 0:
                // Mode 0: the emitter is passed to onSubscribe before any work starts, so the
                // downstream can cancel it before the task is wired up.
                final CreateEmitter taskObserver = new CreateEmitter(singleEmitter);
                singleEmitter.onSubscribe(taskObserver);
                try {
                    NavCallback c = (NavCallback) source;
                    InAppMessageStreamManager.D((Task) c.owner, (Executor) c.data, taskObserver);
                    return;
                } catch (Throwable th) {
                    // Fatal errors are rethrown by checkFatal; all others are delivered through
                    // the emitter's onError.
                    RxErrors.checkFatal(th);
                    taskObserver.onError(th);
                    return;
                }
            default:
                ((SubscribableSource) source).subscribe(new ForwardingObserver(singleEmitter, (byte) 0));
                return;
        }
    }
}
