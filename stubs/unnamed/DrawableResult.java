/*
 * Stand-in for Glide's drawable resource: holds a decoded drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableResult implements DecodedResource {
    public final Drawable drawable;

    public DrawableResult(Drawable drawable) {
        this.drawable = drawable;
    }

    public Object get() {
        return drawable;
    }
}
