/*
 * Handles a JSON reply by showing a toast and, on success, running an optional follow-up. The kind
 * decides how success is judged.
 */
package unnamed;

import android.widget.Toast;

import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;

import org.json.JSONObject;

public final class ResultToastCallback implements api.JsonCallback {
    public final Runnable runnable;

    public final detail activity;

    public final byte kind;

    public ResultToastCallback(detail activity, Runnable onSuccess, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.runnable = onSuccess;
    }

    @Override
    public final void onJson(JSONObject json) {
        switch (kind) {
            case 0:
                // Kind 0 shows the "ok" text, falling back to the "error" text, as a short toast.
                // The follow-up runs only when an "ok" key exists.
                Toast.makeText(activity, json.optString("ok", json.optString("error")), Toast.LENGTH_SHORT).show();
                if (!json.has("ok") || runnable == null) return;
                runnable.run();
                break;
            default:
                // Any other kind lets an "error" key win and shows it as a long toast.
                // Otherwise it shows the "ok" text or a fixed fallback, and then runs the
                // follow-up.
                if (json.has("error")) {
                    Toast.makeText(activity, json.optString("error"), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, json.optString("ok", "Сохранено"), Toast.LENGTH_SHORT).show();
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                break;
        }
    }
}
