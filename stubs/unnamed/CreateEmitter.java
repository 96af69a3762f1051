/* Stand-in for Rx's create emitter: forwards an error downstream until it is disposed. */
package unnamed;

public final class CreateEmitter implements Disposable {
    public final SingleEmitter downstream;
    public volatile boolean disposed;

    public CreateEmitter(SingleEmitter downstream) {
        this.downstream = downstream;
    }

    public void onError(Throwable error) {
        if (!disposed) {
            disposed = true;
            downstream.onError(error);
        }
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
