/*
 * Stand-in for Glide's local URI fetcher: a URI and the resolver to open it with; subclasses say
 * how to open and close the resource.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class UriFetcherBase {
    public final Uri uri;
    public final ContentResolver contentResolver;

    public UriFetcherBase(byte kind, Uri uri, ContentResolver contentResolver) {
        this.uri = uri;
        this.contentResolver = contentResolver;
    }

    public abstract Class getDataClass();

    public abstract void closeResource(Object resource) throws IOException;

    public abstract Object openResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;
}
