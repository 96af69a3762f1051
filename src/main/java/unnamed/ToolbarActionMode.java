/*
 * An action mode drawn in an ActionBarPresenter's context bar. It owns a MenuBuilder that calls
 * back into this object, and it forwards item clicks and prepare requests to the wrapped callback.
 * Title, subtitle and custom view changes go to the owner's contextView. The mode is live only
 * while owner.actionMode points to it. finish breaks that link and drops the callback, after which
 * invalidate does nothing and clicks return false.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionModeBase implements ActionModeCallback {

    public final Context context;
    /**
     * Cleared by finish; users check for null or for still being the owner's active mode.
     */
    public ActionCallbackHolder callback;
    public final MenuBuilder menu;
    public final ActionBarPresenter owner;
    /**
     * Held weakly, so getCustomView returns null if the view was never set or has been collected.
     */
    public WeakReference<View> customViewRef;

    public ToolbarActionMode(ActionBarPresenter owner, Context context, ActionCallbackHolder callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        MenuBuilder menu = new MenuBuilder(context);
        menu.l = true;
        this.menu = menu;
        // Registering this as the menu's callback is what routes onMenuItemClick and
        // onMenuModeChange here.
        menu.mCallback = this;
    }

    @Override
    public final void finish() {
        ActionBarPresenter owner = this.owner;
        // A mode that was already finished or replaced must not tear down the owner's current
        // state.
        if (owner.actionMode != this) {
            return;
        }
        // When destruction is deferred, the owner keeps both this mode and its callback so it can
        // call onDestroyActionMode later; the field here is cleared either way.
        if (owner.deferDestroyActionMode) {
            owner.deferredActionMode = this;
            owner.deferredCallback = callback;
        } else {
            callback.onDestroyActionMode(this);
        }
        callback = null;
        owner.animateToMode(false);
        owner.contextView.closeMode();
        owner.overlayLayout.setHideOnContentScrollEnabled(owner.hideOnContentScroll);
        // Cleared last, so the steps above still run with this mode as the active one.
        owner.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        return weakReference != null ? weakReference.get() : null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {

        return new SupportMenuInflater(context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return owner.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return owner.contextView.getTitle();
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        ActionCallbackHolder callback = this.callback;
        if (callback == null) {
            return false;
        }
        // Clicks that arrive after finish return false without reaching the listener.
        return ((ActionModeListener) callback.wrapped).onActionItemClicked(this, item);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        if (callback == null) {
            return;
        }
        invalidate();
        // Reached only while the callback is set: the mode is re-prepared, then the overflow menu
        // is shown when one is present.
        owner.contextView.showOverflowMenu();
    }

    @Override
    public final void invalidate() {
        if (owner.actionMode != this) {
            return;
        }
        MenuBuilder menu = this.menu;
        // Change notifications pause while the callback edits the menu, so it refreshes once;
        // finally resumes them even if onPrepareActionMode throws.
        menu.stopDispatchingItemsChanged();
        try {
            ActionCallbackHolder callback = this.callback;
            callback.onPrepareActionMode(this, menu);
        } finally {
            menu.startDispatchingItemsChanged();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return owner.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        owner.contextView.setCustomView(view);
        customViewRef = new WeakReference<>(view);
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resource ids are resolved through the owner's context, not this mode's context field.
        setSubtitle(owner.context.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        owner.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(owner.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        owner.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // The flag is kept in the inherited field as well as passed to the bar.
        this.titleOptionalHint = titleOptional;
        owner.contextView.setTitleOptional(titleOptional);
    }
}
