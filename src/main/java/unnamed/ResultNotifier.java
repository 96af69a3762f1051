/*
 * Shows a demand action's text reply ("OK: ..." or "Ошибка: ...") and, on OK, runs what follows it
 * (kind 3).
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ResultNotifier implements Runnable {
    public final byte kind;
    public final Context context;
    public final String response;
    public final Runnable onDone;

    public ResultNotifier(Context context, String response, Runnable onDone, byte kind) {
        this.kind = kind;
        this.context = context;
        this.response = response;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        Toast.makeText(context, response.isEmpty() ? "Пустой ответ сервера" : response, Toast.LENGTH_SHORT).show();
        if (response.startsWith("OK") && onDone != null) onDone.run();
    }
}
