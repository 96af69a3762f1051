/*
 * Adapts three decoding paths to one SourceDecoder interface, chosen by kind. Kind 0 wraps another
 * SourceDecoder and pairs its result with Resources. Kind 1 turns a drawable from an
 * android.resource URI into a result through a BitmapPool. Any other kind feeds an InputStream to
 * a StreamDecoder through a BufferedSourceStream and a PooledStream borrowed from a shared pool.
 * The types of delegate and extra must match kind, since each branch casts them without checks.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ImageLoaderAdapter implements SourceDecoder {
    public final byte kind;
    public final Object delegate;
    public final Object extra;

    public ImageLoaderAdapter(Object delegate, Object extra, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.extra = extra;
    }

    /**
     * Shortcut for kind 0 that puts the resources into extra and the wrapped decoder into
     * delegate.
     */
    public ImageLoaderAdapter(Resources resources, SourceDecoder decoder) {
        this.kind = 0;
        this.extra = resources;
        this.delegate = decoder;
    }

    // kind 0 wraps a delegate's result with Resources, kind 1 converts a drawable loaded
    // from an android.resource URI, any other kind decodes an input stream.
    @Override
    public final DecodedResource load(Object o, int width, int height, DecodeOptions options) throws IOException {
        DecodeResult result = null;
        switch (this.kind) {
            case 0:
                DecodedResource loader = ((SourceDecoder) this.delegate).load(o, width, height, options);
                Resources resources = (Resources) this.extra;
                // A null from the delegate is returned as null rather than wrapped.
                if (loader != null) {
                    return new DecodeResult(resources, loader);
                }
                return result;
            case 1:
                Uri src = (Uri) o;
                DecodedResource transcoder = ((UriDrawableDecoder) this.delegate).decode(src);
                // If the URI decoder returns null, the method returns null without touching the
                // pool.
                if (transcoder != null) {
                    Drawable drawable = (Drawable) ((DrawableResult) transcoder).get();
                    BitmapPool bitmapPool = (BitmapPool) this.extra;
                    result = ChainSolver.convertDrawable(bitmapPool, drawable, width, height);
                }
                return result;
            default:
                InputStream input = (InputStream) o;
                // Only a stream wrapped here is released afterwards
                boolean needsRelease = !(input instanceof BufferedSourceStream);
                BufferedSourceStream mer = input instanceof BufferedSourceStream ? (BufferedSourceStream) input : new BufferedSourceStream(input, (BufferPool) this.extra);
                ArrayDeque deque = PooledStream.POOL;
                PooledStream evaluator;
                // The pool deque is shared by all instances, so every poll and offer locks it. An
                // empty pool yields null, and then a new PooledStream is created.
                synchronized (deque) {
                    evaluator = (PooledStream) deque.poll();
                }
                if (evaluator == null) {
                    evaluator = new PooledStream();
                }
                evaluator.source = mer;
                MarkTrackingStream adapter = new MarkTrackingStream(evaluator);
                DecodeCallbacks reader = new DecodeCallbacks(mer, evaluator, (byte) 16, false);
                try {
                    StreamDecoder decoder = (StreamDecoder) this.delegate;
                    return decoder.decode(new StreamInput(decoder.bufferPool, adapter, decoder.parsers), width, height, options, reader);
                } finally {
                    // Clearing state and source before the object goes back to the pool keeps the
                    // next borrower from seeing this decode's stream. The finally block runs even
                    // when decode throws.
                    evaluator.state = null;
                    evaluator.source = null;
                    synchronized (deque) {
                        deque.offer(evaluator);
                    }
                    if (needsRelease) {
                        mer.release();
                    }
                }
        }
    }

    @Override
    public final boolean handles(Object o, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                return ((SourceDecoder) this.delegate).handles(o, options);
            case 1:
                return "android.resource".equals(((Uri) o).getScheme());
            default:
                // Streams are always accepted here; whether they decode is left to load.
                return true;
        }
    }
}
