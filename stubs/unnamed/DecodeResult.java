/*
 * Stand-in for Glide's lazy bitmap-drawable resource: a decoded bitmap resource with the
 * Resources to wrap it in a drawable.
 */
package unnamed;

import android.content.res.Resources;

public class DecodeResult implements DecodedResource {
    public final Resources resources;
    public final DecodedResource bitmap;

    public DecodeResult(Resources resources, DecodedResource bitmap) {
        this.resources = resources;
        this.bitmap = bitmap;
    }
}
