/* Stand-in for appcompat's DropDownListView (package-private there): a popup's list. */
package unnamed;

import android.content.Context;
import android.widget.ListView;

public class PopupListView extends ListView {
    /**
     * Only stored; appcompat's list reports focus when set.
     */
    public final boolean hijackFocus;
    public boolean listSelectionHidden;

    public PopupListView(Context context, boolean hijackFocus) {
        super(context);
        this.hijackFocus = hijackFocus;
    }

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
