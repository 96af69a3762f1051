/*
 * Byte source with two modes chosen by constructor. Kind 0 wraps another WrappedSource in an
 * AsyncTimeout: each read or close enters the timeout, delegates, then exits it, turning an
 * IOException into a timeout exception when the timeout fired. Kind 1 checks a plain Timeout and
 * reads from an InputStream straight into the sink buffer's writable segment. The two fields hold
 * different types per kind. Checked exceptions leave through rethrow$ without being declared.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final  class WrappedSource implements Source  {
    public final byte kind;
    /**
     * Kind 0: the AsyncTimeout; kind 1: the InputStream.
     */
    public final Object timeoutOrStream;
    /**
     * Kind 0: the wrapped source; kind 1: the Timeout.
     */
    public final Object sourceOrTimeout;

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0:
                    AsyncTimeout asyncTimeout = (AsyncTimeout)this.timeoutOrStream;
                    asyncTimeout.enter();
                    try {
                        try {
                            // lets the compiler accept the IOException handler below
                            if (false) {
                                throw (IOException) null;
                            }
                            WrappedSource source = (WrappedSource)this.sourceOrTimeout;
                            source.close();
                        }
                        catch (IOException iOException) {
                            // removeFromQueue reports whether the timeout fired; only then is the
                            // failure replaced by a timeout exception that keeps the original as
                            // its cause.
                            if (!asyncTimeout.removeFromQueue()) throw iOException;
                            throw asyncTimeout.newTimeoutException(iOException);
                        }
                    }
                    catch (Throwable throwable) {
                        // exit(false) on failure keeps a fired timeout from throwing over the
                        // original exception; exit(true) after success lets a fired timeout throw.
                        asyncTimeout.exit(false);
                        throw throwable;
                    }
                    asyncTimeout.exit(true);
                    return;
                default:
                    ((InputStream)this.timeoutOrStream).close();
                    return;
            }
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            switch (this.kind) {
                case 0: {
                    AsyncTimeout asyncTimeout = (AsyncTimeout)this.timeoutOrStream;
                    asyncTimeout.enter();
                    long result;
                    try {
                        try {
                            // lets the compiler accept the IOException handler below
                            if (false) {
                                throw (IOException) null;
                            }
                            WrappedSource source = (WrappedSource)this.sourceOrTimeout;
                            result = source.read(sink, byteCount);
                        }
                        catch (IOException iOException) {
                            if (!asyncTimeout.removeFromQueue()) throw iOException;
                            throw asyncTimeout.newTimeoutException(iOException);
                        }
                    }
                    catch (Throwable throwable) {
                        asyncTimeout.exit(false);
                        throw throwable;
                    }
                    asyncTimeout.exit(true);
                    return result;
                }
                default: {
                    long result = 0L;
                    if (byteCount < 0L) {
                        // A negative count goes to CheckHelpers.error; zero returns 0 without
                        // touching the stream or the sink.
                        CheckHelpers.error(StringFormat.concat("byteCount < 0: ", byteCount));
                    } else {
                        if (byteCount == 0L) {
                            return result;
                        }
                        try {
                            ((Timeout)this.sourceOrTimeout).throwIfReached();
                            // Reads at most into the free tail of one 8192-byte segment: with
                            // limit 8000 and byteCount 1000, only 192 bytes are requested.
                            Segment segment = sink.writableSegment(1);
                            int limit = segment.limit;
                            int toRead = (int)Math.min(byteCount, 8192 - limit);
                            int bytesRead = ((InputStream)this.timeoutOrStream).read(segment.data, limit, toRead);
                            // At end of stream, a segment that is still empty (pos equals limit)
                            // is unlinked from the sink and recycled, so the buffer keeps no empty
                            // segment; -1 is returned.
                            if (bytesRead == -1) {
                                result = -1L;
                                if (segment.pos == segment.limit) {
                                    sink.head = segment.pop();
                                    SegmentPool.recycle(segment);
                                }
                            } else {
                                // A successful read advances both the segment limit and the buffer
                                // size by the bytes read.
                                segment.limit += bytesRead;
                                result = bytesRead;
                                sink.size += result;
                            }
                            return result;
                        }
                        catch (AssertionError assertionError) {
                            // Only an AssertionError with a cause and a message containing
                            // "getsockname failed" becomes an IOException; all other assertion
                            // errors propagate as they are.
                            if (assertionError.getCause() == null) throw assertionError;
                            String message = assertionError.getMessage();
                            if (message == null) throw assertionError;
                            if (!message.contains("getsockname failed")) throw assertionError;
                            IOException iOException = new IOException(assertionError);
                            throw iOException;
                        }
                    }
                    return result;
                }
            }
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public final Timeout timeout() {
        switch (this.kind) {
            case 0:
                // Kind 0 reports the AsyncTimeout itself; kind 1 reports the Timeout it was built
                // with.
                return (AsyncTimeout)this.timeoutOrStream;
        }
        return (Timeout)this.sourceOrTimeout;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return "source(" + (InputStream)this.timeoutOrStream + ")";
            }
            case 0:
        }
        return "AsyncTimeout.source(" + (WrappedSource)this.sourceOrTimeout + ")";
    }

    public WrappedSource(AsyncTimeout asyncTimeout, WrappedSource wrappedSource) {
        this.kind = 0;
        this.timeoutOrStream = asyncTimeout;
        this.sourceOrTimeout = wrappedSource;
    }

    public WrappedSource(Timeout timeout, InputStream inputStream) {
        this.kind = 1;
        this.sourceOrTimeout = timeout;
        this.timeoutOrStream = inputStream;
    }

    /**
     * Throws any Throwable unchecked by casting to an inferred type parameter; the return type
     * only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
        throw (T)x;
    }
}
