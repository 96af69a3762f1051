/*
 * Supplies data to a fetch callback from one of three sources, picked by mode: a content Uri
 * resolved to a file path (0), an in-memory byte array (1), or an encoded string decoded by
 * DataDecoder (2). getDataClass reports the type that loadData delivers for the same mode, and
 * cleanup closes the stream only in mode 2. In modes 0 and 1 the constructor's source and resource
 * must be a Context and a Uri, or a byte array and a DataDecoder, to match the casts.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MultiSourceDataFetcher implements ResourceFetcher {
    /**
     * Projection asking the content resolver only for the file-path column that loadData reads.
     */
    public static final String[] dataProjection = {"_data"};
    public Object resource;
    public final Object source;
    public final byte mode;

    @Override
    public final Class getDataClass() {
        byte mode = this.mode;
        Class dataClass = InputStream.class;
        switch (mode) {
            case 0:
                return File.class;
            case 1:
                // Must agree with loadData: decoder kind 13 gets a ByteBuffer and every other kind
                // an InputStream.
                switch (((DataDecoder) this.resource).kind) {
                    case 13:
                        dataClass = ByteBuffer.class;
                        break;
                    default:
                        break;
                }
                return dataClass;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void cancel() {
        byte mode = this.mode;
    }

    @Override
    public final void cleanup() {
        switch (mode) {
            case 0:
            case 1:
                return;
        }
        // Nothing was decoded when loading failed or never ran.
        if (this.resource == null) {
            return;
        }
        try {
            ((ByteArrayInputStream) this.resource).close();
        } catch (IOException ignored) {
            // close failures are ignored
        }
    }

    @Override
    public final void loadData(LoadPriority priority, FetchCallback callback) {
        Object result = null;
        byte mode = this.mode;
        Object object = this.source;
        switch (mode) {
            case 0:
                ContentResolver resolver = ((Context) object).getContentResolver();
                Uri uri = (Uri) this.resource;
                Cursor query = resolver.query(uri, dataProjection, null, null, null);
                // A null or empty cursor leaves result null, which the check below reports as a
                // FileNotFoundException; the cursor is closed even if reading the column throws.
                if (query != null) {
                    try {
                        if (query.moveToFirst()) {
                            result = query.getString(query.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        query.close();
                    }
                }
                if (!TextUtils.isEmpty((String) result)) {
                    callback.onDataReady(new File((String) result));
                    return;
                }
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
                return;
            case 1:
                DataDecoder decoder = (DataDecoder) this.resource;
                switch (decoder.kind) {
                    case 13:
                        result = ByteBuffer.wrap((byte[]) object);
                        break;
                    default:
                        result = new ByteArrayInputStream((byte[]) object);
                        break;
                }
                callback.onDataReady(result);
                return;
            default:
                try {
                    // The decoded object is kept in resource so cleanup can close it; a malformed
                    // string raises IllegalArgumentException, which is passed to onLoadFailed.
                    Object decoded = DataDecoder.decode((String) object);
                    this.resource = decoded;
                    callback.onDataReady(decoded);
                    return;
                } catch (IllegalArgumentException e) {
                    callback.onLoadFailed(e);
                    return;
                }
        }
    }

    @Override
    public final DataOrigin getDataSource() {
        byte mode = this.mode;
        return DataOrigin.LOCAL;
    }

    /**
     * The decoder argument is not stored, so resource stays null until loadData fills it in mode
     * 2.
     */
    public MultiSourceDataFetcher(String encoded, DataDecoder decoder) {
        this.mode = (byte) 2;
        this.source = encoded;
    }

    public MultiSourceDataFetcher(Object source, Object resource, byte mode) {
        this.mode = mode;
        this.source = source;
        this.resource = resource;
    }
}
