/*
 * Splits the memory budget between a memory cache, a bitmap pool and a fixed-size array pool,
 * based on the device's memory class and screen size.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemoryCacheSizer {
    public final int arrayPoolSize;
    public final int memoryCacheSize;
    public final int bitmapPoolSize;

    public MemoryCacheSizer(MemorySizeBuilder builder) {
        Context context = builder.context;
        float bitmapPoolScreens = builder.bitmapPoolScreens;
        ActivityManager activityManager = builder.activityManager;
        this.arrayPoolSize = activityManager.isLowRamDevice() ? 2097152 : 4194304;
        // The budget is 40 percent of the memory class in bytes, or 33 percent on a low-RAM
        // device; a memory class of 256 gives about 107 MB.
        int maxSize = Math.round((activityManager.getMemoryClass() << 20) * (activityManager.isLowRamDevice() ? 0.33f : 0.4f));
        DisplayMetrics displayMetrics = (DisplayMetrics) builder.screenDimensions.displayMetrics;
        // One screen at 4 bytes per pixel: 1080 by 1920 gives 8,294,400 bytes, so the cache asks
        // for two screens, about 16.6 MB.
        float screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels << 2;
        int poolSize = Math.round(screenSize * bitmapPoolScreens);
        int cacheSize = Math.round(screenSize * 2.0f);
        int availableSize = maxSize - this.arrayPoolSize;
        if (cacheSize + poolSize <= availableSize) {
            this.memoryCacheSize = cacheSize;
            this.bitmapPoolSize = poolSize;
        } else {
            // Split the available memory proportionally between cache and pool
            float part = availableSize / (bitmapPoolScreens + 2.0f);
            cacheSize = this.memoryCacheSize = Math.round(2.0f * part);
            poolSize = this.bitmapPoolSize = Math.round(part * bitmapPoolScreens);
        }
        if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG)) {
            Formatter.formatFileSize(context, cacheSize);
            Formatter.formatFileSize(context, poolSize);
            Formatter.formatFileSize(context, this.arrayPoolSize);
            Formatter.formatFileSize(context, maxSize);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }
}
