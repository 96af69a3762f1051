/*
 * One Runnable type whose kind selects a UI action, using four untyped argument slots that are
 * cast according to kind. Kinds 0 and 2 run a task and reschedule while a container stays
 * attached. Kinds 1, 3 and 4 send an api request built from a parameter map with a result
 * callback. Every other kind highlights a zone selection.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.zone.zone_ui;
import com.velvotra.info.general.theme;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActionTask implements Runnable {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final byte kind;

    public ActionTask(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        firstArg = first;
        secondArg = second;
        thirdArg = third;
        fourthArg = fourth;
    }

    /**
     * This constructor fixes kind 3 and stores the string in secondArg and the container in
     * firstArg, the slots that case 3 reads back.
     */
    public ActionTask(String in, detail detail, LinearLayout cont, TargetAction callback) {
        kind = 3;
        this.secondArg = in;
        this.thirdArg = detail;
        this.firstArg = cont;
        this.fourthArg = callback;
    }

    @Override
    public final void run() {
        var _cont = firstArg;
        var _callback = secondArg;
        var _h = thirdArg;
        var _this = fourthArg;
        switch (kind) {
            case 0:
                var cont3 = (LinearLayout) _cont;
                var callback13 = (BackgroundTask) _callback;
                var h13 = (Handler) _h;
                var loaders3 = (Runnable[]) _this;
                // Polling stops once the container leaves the window; otherwise the task runs and
                // the runnable held in loaders[0] is posted again 10000 ms later. The array slot
                // is read only at run time, so whatever it holds then is scheduled.
                if (!cont3.isAttachedToWindow()) return;
                callback13.run();
                h13.postDelayed(loaders3[0], 10000);
                break;
            case 1:
                // Unlike kinds 0 and 2, this case reads the string from firstArg and the activity
                // from secondArg.
                var _in = (String) firstArg;
                var _ctx = (Activity) _callback;
                var _inp = (EditText) _h;
                var _bt = (TextView) fourthArg;
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "add_meta");
                params.put("check_ip", _in);
                api.request(_ctx, params, new ScreenUpdateCallback(_in, _inp, _bt, _ctx));
                break;
            case 2:
                var cont11 = (LinearLayout) _cont;
                var callback11 = (AutoSaveTask) _callback;
                var h11 = (Handler) _h;
                var loaders1 = (Runnable[]) _this;
                // Same attach check and 10-second repost as kind 0, but with an AutoSaveTask.
                if (!cont11.isAttachedToWindow()) return;
                callback11.run();
                h11.postDelayed(loaders1[0], 10000);
                break;
            case 3:
                var in = (String) secondArg;
                var detail = (detail) thirdArg;
                LinearLayout cont = (LinearLayout) firstArg;
                TargetAction callback = (TargetAction) fourthArg;
                var params9 = new HashMap<String, String>();
                params9.put("action", "detail");
                params9.put("ip", in);
                api.request(detail, params9, new ScreenUpdateCallback(detail, cont, in, callback, (byte) 9));
                break;
            case 4:
                var detail2 = (detail) _cont;
                var _cardId = (String) _callback;
                var inp1 = (TextView) _h;
                var btnSend = (TextView) fourthArg;
                // The theme is checked on the calling thread before the request, and the result is
                // passed to the callback.
                boolean dark = theme.isDarkTheme(detail2);
                var params4 = new HashMap<String, String>();
                params4.put("action", "messages");
                params4.put("sub", "push_info");
                params4.put("ip", _cardId);
                api.request(detail2, params4, new SessionsLoadCallback(inp1, detail2, dark, btnSend, (byte) 1));
                break;
            default:
                // Covers every kind other than 0 to 4; the index comes from element 0 of the int
                // array in the fourth slot.
                zone_ui.highlightSelected((detail) _cont, (ArrayList) _callback, (ArrayList) _h, ((int[]) _this)[0]);
                break;
        }
    }
}
