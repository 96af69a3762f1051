/*
 * Stand-in for appcompat's WindowDecorActionBar as its action mode and animator reach it: the
 * context bar, overlay layout, content container and the current and deferred modes, which
 * appcompat keeps package-private. Plain: animateToMode does nothing here.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

public class ActionBarPresenter {
    public Context context;
    public ActionBarContextView contextView;
    public ActionBarOverlayLayout overlayLayout;
    public View contentView;
    public Object actionMode, deferredActionMode;
    public ActionCallbackHolder deferredCallback;
    public boolean deferDestroyActionMode, hideOnContentScroll;

    public void animateToMode(boolean toActionMode) {
    }
}
