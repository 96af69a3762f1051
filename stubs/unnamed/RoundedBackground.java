/*
 * Stand-in for CardView's rounded background drawable (package-private in androidx.cardview): a
 * filled rounded rectangle, inset by its padding when insetForPadding is set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundedBackground extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF boundsF = new RectF();
    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius;

    public void updateBounds(Rect bounds) {
        boundsF.set(bounds == null ? getBounds() : bounds);
        if (insetForPadding) {
            // Matches CardView only with insetForRadius off; CardView then adds a corner term and
            // rounds insets up to whole pixels.
            boundsF.inset(padding, padding * 1.5f);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
