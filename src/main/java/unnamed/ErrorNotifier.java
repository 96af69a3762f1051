/*
 * Reports a failed request on the main thread as a toast with the error's message.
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
    public void run() {
        Toast.makeText(context, "Ошибка сети: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
