/*
 * Reacts to a view being attached or detached; mode decides the target type and the work done.
 * Mode 1 waits for attachment, unregisters itself and requests insets on the target view. On
 * detach, mode 0 and any other mode unregister the popup's global layout listener and then this
 * listener, for a CascadingPopup and a StandardPopup respectively.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final byte mode;
    public final Object target;

    public ViewAttachListener(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.mode) {
            case 0:
                break;
            case 1: {
                // One-shot: requests insets once the view is attached
                View attached = (View) this.target;
                // Removing itself first makes this one-shot, so later attaches do nothing.
                attached.removeOnAttachStateChangeListener(this);
                ViewCompat.requestApplyInsets(attached);
                break;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.mode) {
            case 0: {
                CascadingPopup popup = (CascadingPopup) this.target;
                ViewTreeObserver viewTreeObserver1 = popup.treeObserver;
                if (viewTreeObserver1 != null) {
                    // Removing a listener from a ViewTreeObserver that is no longer alive throws,
                    // so a dead observer is first replaced with the view's current one.
                    if (!viewTreeObserver1.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                }
                // Unregistering after the cleanup keeps this listener from running again on a
                // later detach.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 1:
                break;
            default: {
                StandardPopup popup = (StandardPopup) this.target;
                ViewTreeObserver viewTreeObserver1 = popup.treeObserver;
                if (viewTreeObserver1 != null) {
                    if (!viewTreeObserver1.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                break;
            }
        }
    }
}
