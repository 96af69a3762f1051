/*
 * Applies a big-picture notification style to the builder held by the collector, setting the
 * picture and, optionally, the large icon. On API 31 and later it also sets the collapsed-picture
 * and description options. Before API 31 the picture must be a Bitmap, so the IconCompat is turned
 * into one, with a circular crop drawn for one icon kind.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleBuilder extends UnsafeAccessor {
    public IconCompat pictureIcon;
    public IconCompat largeIcon;
    public boolean showLargeIcon;

    public final void apply(EventStoreCollector eventStoreCollector) {
        Bitmap decoded;
        Notification.Builder builder = (Notification.Builder) eventStoreCollector.builder;
        Context context = (Context) eventStoreCollector.context;
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(builder).setBigContentTitle(null);
        IconCompat iconIcon = this.pictureIcon;
        if (iconIcon != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                bigPictureStyle.bigPicture(iconIcon.toIcon(context));
            } else {
                // Before API 31, only icons whose getType() is 1 are converted; any other icon
                // leaves the picture unset.
                if (iconIcon.getType() == 1) {
                    IconCompat iconIcon2 = this.pictureIcon;
                    if (iconIcon2.mType != -1) {
                        if (iconIcon2.mType == 1) {
                            decoded = iconIcon2.getBitmap();
                        } else if (iconIcon2.mType == 5) {
                            // Adaptive icon: draw the bitmap into a shadowed circle
                            Bitmap bitmap = iconIcon2.getBitmap();
                            // The circle's side is two-thirds of the shorter edge. Example: a
                            // 300x200 bitmap gives size 133, center 66.5, radius about 61, blur
                            // about 1.4 and a downward shadow offset of about 2.8.
                            int size = (int) (Math.min(bitmap.getWidth(), bitmap.getHeight()) * (1.0f / 1.5f));
                            decoded = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(decoded);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                            float side = size;
                            float center = 0.5f * side;
                            float radius = 0.9166667f * center;
                            float blur = 0.010416667f * side;
                            // Both circles drawn with colour 0 leave only their shadows visible:
                            // one offset downward and one centred.
                            paint.setColor(0);
                            paint.setShadowLayer(blur, 0.0f, side * 0.020833334f, 1023410176);
                            canvas.drawCircle(center, center, radius, paint);
                            paint.setShadowLayer(blur, 0.0f, 0.0f, 503316480);
                            canvas.drawCircle(center, center, radius, paint);
                            paint.clearShadowLayer();
                            paint.setColor(Color.BLACK);
                            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                            Matrix matrix = new Matrix();
                            // Shifts the shader so the bitmap's centre lands in the circle; for
                            // 300x200 and size 133 the shift is -83.5, -33.5.
                            matrix.setTranslate(-((bitmap.getWidth() - size) / 2.0f), -((bitmap.getHeight() - size) / 2.0f));
                            bitmapShader.setLocalMatrix(matrix);
                            paint.setShader(bitmapShader);
                            canvas.drawCircle(center, center, radius, paint);
                            canvas.setBitmap(null);
                        } else {
                            // Any other icon type ends apply here, so the large-icon and API 31
                            // settings below are skipped.
                            ThrowHelpers.fail(iconIcon2, "called getBitmap() on ");
                            return;
                        }
                    } else {
                        Object data = iconIcon2.getBitmap();
                        // With mType -1 the stored object is used only if it is already a Bitmap;
                        // otherwise the picture is set to null.
                        decoded = data instanceof Bitmap ? (Bitmap) data : null;
                    }
                    bigPictureStyle = bigPictureStyle.bigPicture(decoded);
                }
            }
        }
        if (this.showLargeIcon) {
            IconCompat iconIcon3 = this.largeIcon;
            // When showLargeIcon is set without an icon, null is passed through the legacy helper.
            if (iconIcon3 == null) {
                BigPictureStyleCompat.setBigLargeIcon(bigPictureStyle, null);
            } else {
                bigPictureStyle.bigLargeIcon(iconIcon3.toIcon(context));
            }
        }
        if (Build.VERSION.SDK_INT >= 31) {
            bigPictureStyle.showBigPictureWhenCollapsed(false);
            bigPictureStyle.setContentDescription(null);
        }
    }
}
