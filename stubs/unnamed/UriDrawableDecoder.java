/*
 * Stand-in for Glide's resource-drawable decoder for android.resource URIs. Loading the drawable
 * is machinery not had here: it decodes nothing.
 */
package unnamed;

import android.net.Uri;

public class UriDrawableDecoder {
    public DecodedResource decode(Uri uri) {
        return null;
    }
}
