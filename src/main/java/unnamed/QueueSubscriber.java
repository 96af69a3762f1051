/*
 * Passes values to one downstream observer, and removes itself from its parent registry on cancel.
 * emit either appends a value to a chunked queue while emitting is set, or marks the subscriber
 * done and hands the value to test. test forwards it as onNext, onComplete or onError. Only
 * cancelled is volatile; the other flags are changed inside or right after a lock on this
 * instance.
 */
package unnamed;

public final class QueueSubscriber
        implements Cancellable, ValuePredicate {
    public final ValueObserver downstream;
    public long index;
    public final SubscriberRegistry parent;
    public volatile boolean cancelled;
    public boolean done, missed, emitting;
    public ChunkedList queue;

    public QueueSubscriber(ValueObserver downstream, SubscriberRegistry parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    public final void emit(long stateIndex, Object value) {
        if (this.cancelled) {
            return;
        }
        if (!this.done) {
            synchronized (this) {
                if (this.cancelled) {
                    return;
                }
                // A value tagged with the index this subscriber already holds is dropped.
                if (this.index == stateIndex) {
                    return;
                }
                if (this.emitting) {
                    ChunkedList pending = this.queue;
                    if (pending == null) {
                        pending = new ChunkedList((byte) 0);
                        this.queue = pending;
                    }
                    // Chunks hold four values and use slot 4 as the link to the next chunk. With
                    // count at 4, the next value goes into slot 0 of a new five-slot chunk and
                    // count becomes 1.
                    int count = pending.count;
                    int slot = 0;
                    // a full chunk links to a fresh one through its last slot
                    if (count == 4) {
                        Object[] next = new Object[5];
                        ((Object[]) pending.chunk)[4] = next;
                        pending.chunk = next;
                    } else {
                        slot = count;
                    }

                    ((Object[]) pending.chunk)[slot] = value;
                    pending.count = slot + 1;
                    return;
                }
                // Once done is set, later emit calls skip the lock and go straight to test.
                this.missed = true;
            }
            this.done = true;
        }
        this.test(value);
    }

    @Override
    public final void cancel() {
        // The flag is checked first, so a repeated cancel on an already cancelled subscriber does
        // not call parent.remove again.
        if (!this.cancelled) {
            this.cancelled = true;
            this.parent.remove(this);
        }
    }

    @Override
    public final boolean test(Object value) {
        // Returns true when delivery should stop: after cancel, completion or error. Only an
        // ordinary value returns false.
        if (this.cancelled) {
            return true;
        } else {
            ValueObserver observer = this.downstream;
            if (value == CompletionSignal.COMPLETE) {
                observer.onComplete();
            } else if (value instanceof ErrorNotification) {
                observer.onError(((ErrorNotification) value).error);
            } else {
                observer.onNext(value);
                return false;
            }

            return true;
        }
    }
}
