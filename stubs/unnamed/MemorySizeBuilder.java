/*
 * Stand-in for Glide's memory size calculator builder: the inputs that MemoryCacheSizer splits the
 * memory budget from.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public class MemorySizeBuilder {
    public Context context;
    public ActivityManager activityManager;
    public Screen screenDimensions;
    public float bitmapPoolScreens = 4.0f;

    /** The screen's display metrics. */
    public static class Screen {
        public Object displayMetrics;
    }
}
