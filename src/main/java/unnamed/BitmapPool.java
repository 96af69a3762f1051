/*
 * A contract for a pool of reusable bitmaps: fetch by size and config, return with put, then
 * shrink or empty.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    void trimToSize(int size);

    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void flush();
}
