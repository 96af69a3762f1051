/*
 * InputFilter that hands every text edit to login_ui.stripCyrillic together with the Activity.
 */
package unnamed;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;

import com.velvotra.info.general.login_ui;

public final class LoginInputFilter implements InputFilter {
    public final Activity activity;

    public LoginInputFilter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // Only the inserted source and its range are passed; the destination text and span are
        // ignored, and by the InputFilter contract a null result keeps the input unchanged.
        return login_ui.stripCyrillic(activity, charSequence, i, i2);
    }
}
