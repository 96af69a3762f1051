/*
 * Holds the cabinet screen: main_loader's reply (ScreenUpdateCallback kind 5) is shown on it, and as a
 * callback it shows the server's answer to an action as a toast and, on success, runs the step
 * handed to it (reload, refreshed list), if any.
 */
package unnamed;

import android.widget.Toast;

import com.velvotra.info.pc.api;
import com.velvotra.info.pc.main;

import org.json.JSONObject;

public final class DataHost implements api.JsonCb {
    public final main mainScreen;
    public final Runnable next;

    public DataHost(main mainScreen) {
        this(mainScreen, null);
    }

    public DataHost(main mainScreen, Runnable next) {
        this.mainScreen = mainScreen;
        this.next = next;
    }

    @Override
    public final void onJson(JSONObject data) {
        if (data.has("error")) {
            Toast.makeText(mainScreen, data.optString("error"), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(mainScreen, data.optString("ok", "Сохранено"), Toast.LENGTH_SHORT).show();
        if (next != null) next.run();
    }
}
