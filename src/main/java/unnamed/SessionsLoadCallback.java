/*
 * Merged JSON callback; the kind picks the former lambda. Kind 1: the push tab's check whether the
 * subscriber's app can take push messages, shown in the status line and the detail line.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.velvotra.info.abonent.api;

import org.json.JSONObject;

public final class SessionsLoadCallback implements api.JsonCallback {
    public final byte kind;
    public final Object first, second, fourth;
    public final boolean flag;

    public SessionsLoadCallback(Object first, Object second, boolean flag, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.fourth = fourth;
    }

    @Override
    public void onJson(JSONObject r) {
        switch (kind) {
            case 1: {
                TextView status = (TextView) first;
                TextView meta = (TextView) fourth;
                if (r.has("error")) {
                    status.setText("⚠️ " + r.optString("error"));
                    status.setTextColor(flag ? 0xFFF87171 : 0xFFDC2626);
                    return;
                }
                status.setText(r.optBoolean("installed") ? "✅ Приложение установлено, push доступен"
                        : "⚠️ Приложение не установлено: push не будет доставлен");
                String info = r.optBoolean("installed") ? "Устройств: " + r.optInt("devices") + ", вход: " + r.optString("last_login") : "";
                meta.setText(info);
                meta.setVisibility(info.isEmpty() ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
