/*
 * Observable that hands every subscriber the same fixed counter. The runnable is passed to
 * onSubscribe before it runs on the subscribing thread, and call() returns the counter directly.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.RateLimitProto;

public final class CounterObservable extends Observable implements ConstantCallable {
    public final RateLimitProto.Counter counter;

    public CounterObservable(RateLimitProto.Counter counter) {
        this.counter = counter;
    }

    @Override
    public final Object call() {
        return this.counter;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        CounterRunnable counterRunnable = new CounterRunnable(observer, this.counter);
        observer.onSubscribe(counterRunnable);
        counterRunnable.run();
    }
}
