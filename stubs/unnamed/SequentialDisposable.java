/* Stand-in for Rx's SequentialDisposable; plain. */
package unnamed;

public final class SequentialDisposable implements Cancellable {
    @Override
    public void cancel() {
    }
}
