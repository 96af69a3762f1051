/* Stand-in for Rx's runnable disposable; plain: it holds the runnable and is never disposed here. */
package unnamed;

public final class RunnableHandle implements DisposableHandle {
    public final Runnable runnable;

    public RunnableHandle(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean isDisposed() {
        return false;
    }
}
