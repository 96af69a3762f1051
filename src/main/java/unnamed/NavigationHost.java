/*
 * The cabinet's two ways on, the kind byte picks which: 0 loads the subscriber's data again and
 * redraws the screen (after a payment, an autopay or contact change), 1 leaves the cabinet (the
 * exit button, or stored login data the server refuses).
 */
package unnamed;

import com.velvotra.info.pc.main;

public final class NavigationHost implements Runnable {
    public final byte kind;
    public final main activity;

    public NavigationHost(main activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (kind == 0) activity.load();
        else activity.exit();
    }
}
