/*
 * Turns a Callable into a single-value source: each subscription calls the wrapped Callable once
 * and delivers its result, completion or error to the observer, unless the handle has been
 * disposed first. call() exposes the same Callable directly.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableSingle extends ValueSource implements Callable {
    public final Callable callable;

    public CallableSingle(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(ValueObserver rc) {
        Runnable scheduler = ObjectUtils.EMPTY_RUNNABLE;
        // The handle reaches the observer before the call, so disposing it inside onSubscribe
        // skips the Callable entirely.
        DisposableHandle disposable = new RunnableHandle(scheduler);
        rc.onSubscribe(disposable);
        if (!disposable.isDisposed()) {
            Object result;
            try {
                result = this.callable.call();
            }
            catch (Throwable th) {
                // Errors that arrive after disposal go to RxErrors.onError instead of to the
                // observer.
                RxErrors.throwIfFatal(th);
                if (!disposable.isDisposed()) {
                    rc.onError(th);
                } else {
                    RxErrors.onError(th);
                }
                return;
            }
            // A null result completes without a value
            if (!disposable.isDisposed()) {
                if (result == null) {
                    rc.onComplete();
                } else {
                    rc.onSuccess(result);
                }
            }
        }
    }

    @Override
    public final Object call() throws Exception {
        return this.callable.call();
    }
}
