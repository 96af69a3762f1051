/*
 * Editor-action listener whose kind byte chooses how the target is cast and which action ids run
 * it. Returning true consumes the action, and returning false leaves the TextView's default
 * handling in place.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velvotra.info.abonent.search.search;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {

    public final byte kind;
    public final Object target;

    public EditorActionDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Object obj3 = this.target;
        switch (this.kind) {
            // Kind 0 runs the first Runnable in the array for every action id.
            case 0:
                Runnable[] runnableArr = (Runnable[]) obj3;
                runnableArr[0].run();
                return true;
            case 1:
                SearchByAddress searchByAddress = (SearchByAddress) obj3;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchByAddress.run();
                    return true;
                }
                return false;
            case 2:
                UiUpdateTask uiUpdateTask = (UiUpdateTask) obj3;
                // Same done-only check as kind 1, so any other action falls through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    uiUpdateTask.run();
                    return true;
                }
                return false;
            case 3:
                BackgroundTask backgroundTask = (BackgroundTask) obj3;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    backgroundTask.run();
                    return true;
                }
                return false;
            // Any other kind starts a search with true, also without checking the action id.
            default:
                final search searchVar = (search) obj3;
                searchVar.runSearch(true);
                return true;
        }
    }
}
