/*
 * Wraps a connection transport so that shutdown is forwarded at most once and new streams fail
 * after it. Before shutdown, createStream passes the call to the delegate; after, it returns a
 * FailingStream carrying the stored status.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class DelegatingStreamCall extends ForwardingTransport {
    public final ConnectionTransport delegate;
    public volatile CallStatus status;
    // Shutdown is forwarded only once this counter reaches zero after the offset is added.
    public final AtomicInteger pendingCount = new AtomicInteger(Integer.MIN_VALUE + 1);

    public DelegatingStreamCall(CredentialsTransportFactory factory, ConnectionTransport delegate, String tag) {
        new ApplierListener(this);
        Checks.checkNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final void shutdown(CallStatus status) {
        Checks.checkNotNull(status, "status");
        synchronized (this) {
            // The counter starts at MIN_VALUE + 1, and adding MAX_VALUE gives exactly 0, so the
            // first call forwards and every later call returns here at once.
            if (pendingCount.get() >= 0) {
                return;
            }
            // Written before the counter turns non-negative, so createStream, which checks the
            // counter before reading this volatile field, finds the status set.
            this.status = status;
            pendingCount.addAndGet(Integer.MAX_VALUE);
            if (pendingCount.get() != 0) {
                return;
            }
        }
        super.shutdown(status);
    }

    @Override
    public final CallStream createStream(EventStoreCollector collector, CallMetadata metadata, CallSettings settings, StreamTracer[] tracers) {
        settings.getClass();
        if (pendingCount.get() >= 0) {
            return new FailingStream(this.status, MessageStatus.PROCESSED, tracers);
        }
        return delegate.createStream(collector, metadata, settings, tracers);
    }

    @Override
    public final ConnectionTransport delegate() {
        return this.delegate;
    }
}
