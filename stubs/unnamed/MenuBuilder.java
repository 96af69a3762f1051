/* Stand-in for appcompat's MenuBuilder, as the action-mode and popup code call it; plain. */
package unnamed;

import android.content.Context;

public class MenuBuilder {
    public final Context context;
    public boolean l;
    public ActionModeCallback mCallback;

    public MenuBuilder(Context context) {
        this.context = context;
    }

    public MenuBuilder getRootMenu() {
        return this;
    }

    public void close(boolean closeAllMenus) {
    }

    public void stopDispatchingItemsChanged() {
    }

    public void startDispatchingItemsChanged() {
    }
}
