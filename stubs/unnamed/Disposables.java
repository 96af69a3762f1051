/* Stand-in for Rx's disposable helpers: store a subscription once, dispose what a reference holds. */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class Disposables {
    static final Object DISPOSED = new Object();

    public static void setReference(AtomicReferenceHolder holder, Cancellable subscription) {
        // Unless the reference already holds the disposed marker, Rx also reports a protocol
        // violation here; this stub doesn't.
        if (!holder.compareAndSet(null, subscription)) {
            subscription.cancel();
        }
    }

    public static void setObserver(ObserverHolder holder, Cancellable subscription) {
        if (holder.upstream == null) {
            holder.upstream = subscription;
        } else {
            subscription.cancel();
        }
    }

    public static void dispose(AtomicReference reference) {
        Object current = reference.getAndSet(DISPOSED);
        if (current instanceof Disposable) {
            ((Disposable) current).dispose();
        }
    }
}
