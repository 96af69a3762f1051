/*
 * Registers a broadcast receiver with export flags (Android 13 and later).
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public final class ReceiverRegistrar {
    public static void register(Context ctx, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        ctx.registerReceiver(receiver, filter, permission, handler, flags);
    }
}
