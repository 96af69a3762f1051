/*
 * Supplies the drawable for HTML image tags. Whatever the tag's source attribute says, it always
 * returns the same logo resource, sized to a 44 dp square.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;
import com.velvotra.info.pc.main;

public final class LogoImageGetter implements Html.ImageGetter {
    public final main activity;
    
    public LogoImageGetter(main activity) {
        this.activity = activity;
    }
    
    @Override
    public final Drawable getDrawable(String source) {
        int resId = R.drawable.logo_intercom_original;
        // A null result is returned unchanged, so the HTML renderer gets no image.
        Drawable drawable = ContextCompat.getDrawable(activity, resId);
        if (drawable != null) {
            int sizeDp = 44;
            // Converted to pixels so that the square keeps the same physical size at any screen
            // density.
            int sizePx = theme.dpToPx(activity, sizeDp);
            drawable.setBounds(0, 0, sizePx, sizePx);
        }
        return drawable;
    }
}
