/*
 * Registers a broadcast receiver before Android 13, where the export flags don't exist.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public final class LegacyReceiverRegistrar {
    public static void register(Context ctx, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        ctx.registerReceiver(receiver, filter, permission, handler);
    }
}
