/* Stand-in for datatransport's logging helper. */
package unnamed;

import android.util.Log;

public final class Logging {
    public static void log(String tag, String message, Object arg) {
        Log.d("TRuntime." + tag, message + " " + arg);
    }
}
