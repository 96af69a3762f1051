/*
 * Sends the form's fields through api.request only when they differ from the last map it holds,
 * after first cancelling a pending save posted on the handler. The comparison uses HashMap.equals,
 * so key and value equality decide whether a request goes out.
 */
package unnamed;

import android.os.Handler;

import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.form.auto_save;
import com.velvotra.info.abonent.form.form;

import java.util.HashMap;

public final class AutoSaveTask implements Runnable {
    public final Handler handler;
    public final String url;
    public final form.FormHolder holder;
    /**
     * The parameter map that the freshly built one is compared against; the field itself is final
     * and this task never replaces it.
     */
    public final HashMap lastParams;
    public final detail detail;
    public final Runnable[] saveRunnable;

    public AutoSaveTask(Runnable[] saveRunnable, Handler handler, String url, form.FormHolder holder, HashMap map, detail detail) {
        this.saveRunnable = saveRunnable;
        this.handler = handler; 
        this.url = url; 
        this.holder = holder; 
        this.lastParams = map; 
        this.detail = detail;
    }

    @Override
    public final void run() {
        // The save slot is a shared array; removing its runnable keeps a queued save from firing
        // again right after this one.
        if (saveRunnable[0] != null) handler.removeCallbacks(saveRunnable[0]);

        HashMap currentMap = auto_save.buildSaveParams(url, holder);
        if (currentMap.equals(lastParams)) return; // ничего не изменилось
		
        // Both the previous and the new map go to the reply callback with kind 8.
        api.request(detail, currentMap, new MultiCallback(detail, lastParams, currentMap, (byte) 8));
    }
}
