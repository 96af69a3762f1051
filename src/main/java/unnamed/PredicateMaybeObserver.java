/*
 * Filters a single value through a predicate: a value that passes goes downstream as success, one
 * that fails becomes completion, and a predicate error becomes onError. It sits between an
 * upstream source and the downstream consumer and hands itself down as the disposable, so
 * downstream disposal reaches the upstream handle. Both mode values lead to the same behaviour in
 * every method.
 */
package unnamed;

public final class PredicateMaybeObserver implements MaybeConsumer, DisposeHandle, SingleConsumer {
    public DisposeHandle disposable;
    public final ValueFilter predicate;
    public final byte mode;
    public final MaybeConsumer downstream;

    public PredicateMaybeObserver(MaybeConsumer downstream, ValueFilter predicate, byte mode) {
        this.mode = mode;
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public final void onSubscribe(DisposeHandle handle) {
        byte mode = this.mode;
        MaybeConsumer downstream = this.downstream;
        switch (mode) {
            case 0:
                // Only when DisposalHelper.validate accepts the new handle against the current one
                // is it stored and this observer passed downstream, so later disposal goes through
                // dispose below.
                if (DisposalHelper.validate(this.disposable, handle)) {
                    this.disposable = handle;
                    downstream.onSubscribe(this);
                    return;
                }
                return;
            default:
                if (DisposalHelper.validate(this.disposable, handle)) {
                    this.disposable = handle;
                    downstream.onSubscribe(this);
                    return;
                }
                return;
        }
    }

    @Override
    public final void dispose() {
        byte mode = this.mode;
        DisposalHelper disposed = DisposalHelper.DISPOSED;
        switch (mode) {
            case 0: {
                DisposeHandle current = this.disposable;
                // The DISPOSED marker is stored before the old handle is disposed, so after this
                // call the field no longer refers to the upstream handle.
                this.disposable = disposed;
                current.dispose();
                return;
            }
            default: {
                DisposeHandle current = this.disposable;
                this.disposable = disposed;
                current.dispose();
                return;
            }
        }
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        switch (mode) {
            case 0:
                this.downstream.onError(error);
                return;
            default:
                this.downstream.onError(error);
                return;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        byte mode = this.mode;
        ValueFilter predicate = this.predicate;
        MaybeConsumer downstream = this.downstream;
        switch (mode) {
            case 0: {
                boolean passed;
                // Predicate errors are caught so they reach downstream as onError rather than
                // escaping onSuccess; RxErrors.throwIfFatal is called on them first.
                try {
                    passed = predicate.test(value);
                } catch (Throwable error) {
                    RxErrors.throwIfFatal(error);
                    downstream.onError(error);
                    return;
                }
                if (passed) {
                    downstream.onSuccess(value);
                } else {
                    downstream.onComplete();
                }
                return;
            }
            default: {
                boolean passed;
                try {
                    passed = predicate.test(value);
                } catch (Throwable error) {
                    RxErrors.throwIfFatal(error);
                    downstream.onError(error);
                    return;
                }
                if (passed) {
                    downstream.onSuccess(value);
                } else {
                    downstream.onComplete();
                }
                return;
            }
        }
    }
}
