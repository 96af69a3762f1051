/*
 * Tells the user that a request to the server failed (kind 0: a demand action, kind 1: a staff
 * request).
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ErrorNotifier implements Runnable {
    public final byte kind;
    public final Context context;
    public final Exception error;

    public ErrorNotifier(Context context, Exception error, byte kind) {
        this.kind = kind;
        this.context = context;
        this.error = error;
    }

    @Override
    public final void run() {
        Toast.makeText(context, "Ошибка сети: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
