/*
 * Opens a content URI read-only as a file descriptor. When kind is 0 the result is an
 * AssetFileDescriptor; any other kind yields the ParcelFileDescriptor taken from one.
 * getDataClass, openResource and closeResource all switch on the same kind, so the type that is
 * reported, opened and closed always agrees.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorUriFetcher extends UriFetcherBase {

    public final byte kind;

    public FileDescriptorUriFetcher(ContentResolver contentResolver, Uri uri, byte kind) {
        super((byte) 1, uri, contentResolver);
        this.kind = kind;
    }

    @Override
    public final Class getDataClass() {
        switch (kind)
        {
            case 0:
                return AssetFileDescriptor.class;
        }
        return ParcelFileDescriptor.class;
    }

    @Override
    public final void closeResource(Object o) throws IOException {
        switch (kind) {
            case 0:
                ((AssetFileDescriptor)o).close();
                break;
            default:
                ((ParcelFileDescriptor)o).close();
                break;
        }
    }


    @Override
    public final Object openResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        switch (kind) {
            case 0:
                AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (assetFileDescriptor != null) {
                    return assetFileDescriptor;
                }
                // When the resolver returns null, reportNull fails the open with a
                // FileNotFoundException that names the URI.
                CheckHelpers.reportNull(uri, "FileDescriptor is null for: ");
                return null;
            default:
                AssetFileDescriptor a = contentResolver.openAssetFileDescriptor(uri, "r");
                if (a != null) {
                    // The asset wrapper is not kept; only its ParcelFileDescriptor is returned,
                    // and that is what closeResource later closes.
                    return a.getParcelFileDescriptor();
                }
                CheckHelpers.reportNull(uri, "FileDescriptor is null for: ");

        }
        return null;
    }
    }
