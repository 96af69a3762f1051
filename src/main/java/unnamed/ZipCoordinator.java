/*
 * Coordinates a zip of several single sources. The inherited integer starts at the number of
 * sources, one ZipSingleObserver per index is created, and values holds one slot per source.
 * cancelInners and cancel dispose the inner observers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ZipCoordinator extends AtomicInteger implements Cancellable {

    /**
     * AtomicInteger is Serializable, so the subclass declares its own serial version.
     */
    private static final long serialVersionUID = -5556924161382950569L;
    public final SingleEmitter downstream;
    public final CombineFunction zipper;
    public final ZipSingleObserver[] inners;
    public final Object[] values;

    public ZipCoordinator(SingleEmitter downstream, int i, CombineFunction zipper) {
        // The counter starts at the number of sources, i.
        super(i);
        this.downstream = downstream;
        this.zipper = zipper;

        ZipSingleObserver[] observers = new ZipSingleObserver[i];
        for (int i2 = 0; i2 < i; i2++) {
            observers[i2] = new ZipSingleObserver(this, i2);
        }
        this.inners = observers;
        this.values = new Object[i];
    }

    /**
     * Disposes every inner observer except the one at index i; with three observers and i = 1,
     * index 0 and then index 2 are disposed. getClass() makes a null entry throw.
     */
    public final void cancelInners(int i) {
        final ZipSingleObserver[] observers = this.inners;
        final int length = observers.length;
        for (int i2 = 0; i2 < i; i2++) {
            final ZipSingleObserver zipSingleObserver = observers[i2];
            zipSingleObserver.getClass();
            Disposables.dispose(zipSingleObserver);
        }
        // Every observer except the one at index i
        while (++i < length) {
            final ZipSingleObserver zipSingleObserver2 = observers[i];
            zipSingleObserver2.getClass();
            Disposables.dispose(zipSingleObserver2);
        }
    }

    @Override
    public final void cancel() {
        // getAndSet(0) lets only the first cancel, made while the count is still positive, dispose
        // the inners; later calls do nothing.
        if (getAndSet(0) > 0) {
            final ZipSingleObserver[] observers = inners;
            for (ZipSingleObserver v : observers) {
                v.getClass();
                Disposables.dispose(v);
            }
        }
    }
}
