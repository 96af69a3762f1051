/*
 * Wraps a Sink and passes write, flush, close and timeout straight to it; toString puts the class
 * name around the delegate's string.
 */
package unnamed;

public final class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink delegate) {
        if (delegate == null) {
            CheckHelpers.throwNullArgument("delegate == null");
            // If the helper returns instead of throwing, throw null still raises a
            // NullPointerException, so a null delegate is never stored.
            throw null;
        }
        this.delegate = delegate;
    }

    @Override
    public final void write(Buffer2 buffer2, long j) {
        this.delegate.write(buffer2, j);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final void flush() {
        this.delegate.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "(" + this.delegate.toString() + ")";
    }
}
