/* Stand-in for appcompat's text-view helper, holding its view. */
package unnamed;

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
