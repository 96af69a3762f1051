/* Stand-in for Rx's scalar disposable that emits one counter; plain: run emits nothing here. */
package unnamed;

public final class CounterRunnable implements Runnable, Disposable {
    public final Observer observer;
    public final Object counter;

    public CounterRunnable(Observer observer, Object counter) {
        this.observer = observer;
        this.counter = counter;
    }

    @Override
    public void run() {
    }

    @Override
    public void dispose() {
    }
}
