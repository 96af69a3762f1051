/*
 * Observer for one source of a zip over singles. It holds its upstream Disposable in itself as an
 * AtomicReference and writes its result into its own slot of the parent's values. The parent
 * counter decides which event wins: a success decrements it, and an error or completion sets it to
 * 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ZipSingleObserver extends AtomicReference implements SingleEmitter {
    private static final long serialVersionUID = 3323743579927613702L;
    public final int index;
    public final ZipCoordinator parent;

    public ZipSingleObserver(ZipCoordinator zipCoordinator, int i) {
        this.parent = zipCoordinator;
        this.index = i;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.set(this, disposable);
    }

    @Override
    public final void onComplete() {
        ZipCoordinator zipCoordinator = this.parent;
        int i = this.index;
        // getAndSet(0) lets only the first terminal event through and cancels the other sources.
        if (zipCoordinator.getAndSet(0) > 0) {
            zipCoordinator.cancelInners(i);
            zipCoordinator.downstream.onComplete();
            return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        ZipCoordinator zipCoordinator = this.parent;
        int i = this.index;
        if (zipCoordinator.getAndSet(0) > 0) {
            zipCoordinator.cancelInners(i);
            zipCoordinator.downstream.onError(th);
            return;
        }
        // Errors that arrive after the zip has finished or failed cannot reach downstream, so they
        // go to the global handler.
        RxErrors.reportUnhandled(th);
    }

    @Override
    public final void onSuccess(Object obj) {
        ZipCoordinator zipCoordinator = this.parent;
        SingleEmitter singleEmitter = zipCoordinator.downstream;
        Object[] objArr = zipCoordinator.values;
        objArr[this.index] = obj;
        // The last source to succeed combines all values.
        if (zipCoordinator.decrementAndGet() == 0) {
            Object apply;
            try {
                apply = zipCoordinator.zipper.apply(objArr);
                ChainSolver.requireNonNull(apply, "The zipper returned a null value");
            } catch (Throwable th) {
                // A zipper exception or a null result is reported and then sent downstream as the
                // error.
                RxErrors.reportError(th);
                singleEmitter.onError(th);
                return;
            }
            singleEmitter.onSuccess(apply);
        }
    }
}
