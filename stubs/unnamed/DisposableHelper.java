/* Stand-in for Rx's DisposableHelper.set: keeps the first disposable, disposes any later one. */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableHelper {
    public static boolean set(AtomicReference reference, Disposable disposable) {
        if (reference.compareAndSet(null, disposable)) {
            return true;
        }
        disposable.dispose();
        return false;
    }
}
