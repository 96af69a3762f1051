/*
 * Tints an ImageView's drawable. loadAttributes runs when the view is inflated: it reads the image
 * resource, tint list and tint mode from the styled attributes and applies them to the view.
 * applyImageTint later re-tints whatever drawable the view currently holds, using the tintList
 * field and the view's current drawable state. The helper keeps only its view plus the tintList
 * and tintMode fields, and nothing in this class writes those fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

public final class ImageViewHelper {
   /**
    * Null means no tint, and applyImageTint then leaves the drawable as it is.
    */
   public TintInfo tintList;
   public int tintMode = 0;
   public final ImageView view;

   public ImageViewHelper(ImageView view) {
      this.view = view;
   }

   /**
    * Does nothing when the view has no drawable or no tintList; otherwise hands DrawableTinter the
    * view's current drawable state with the tint info.
    */
   public final void applyImageTint() {
      Drawable drawable = this.view.getDrawable();
      if (drawable != null) {
         DrawableUtils.fixDrawable(drawable);
      }

      if (drawable != null) {
         TintInfo tintInfo = this.tintList;
         if (tintInfo != null) {
            int[] drawableState = this.view.getDrawableState();
            DrawableTinter.tintDrawable(drawable, tintInfo, drawableState);
         }
      }

   }

   public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
      ImageView view = this.view;
      Context context = view.getContext();
      int[] styleable = androidx.appcompat.R.styleable.AppCompatImageView;
      // The wrapper is used for getColorStateList, while ids, ints and hasValue are read from the
      // TypedArray it wraps.
      TintTypedArray tintArray = TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, 0);
      TypedArray typedArray = tintArray.getWrappedTypeArray();
      ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), styleable, attrs, tintArray.getWrappedTypeArray(), defStyleAttr, 0);

      // The label lets a missing tint mode leave early with break while the finally still recycles
      // the array.
      attributes: {
         try {
            Drawable drawable = view.getDrawable();
            // A drawable already on the view takes precedence; srcCompat is read only when there
            // is none, with -1 meaning no resource.
            if (drawable == null) {
               int resourceId = typedArray.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
               if (resourceId != -1) {
                  drawable = AppCompatResources.getDrawable(view.getContext(), resourceId);
                  if (drawable != null) {
                     view.setImageDrawable(drawable);
                  }
               }
            }

            if (drawable != null) {
               DrawableUtils.fixDrawable(drawable);
            }

            if (typedArray.hasValue(R.styleable.AppCompatImageView_tint)) {
               ImageViewCompat.setImageTintList(view, tintArray.getColorStateList(R.styleable.AppCompatImageView_tint));
            }

            boolean hasTintMode = typedArray.hasValue(R.styleable.AppCompatImageView_tintMode);
            if (!hasTintMode) {
               break attributes;
            }

            int tintModeValue = typedArray.getInt(R.styleable.AppCompatImageView_tintMode, -1);
            // Null is the fallback handed to parseTintMode for a value it does not map.
            PorterDuff.Mode mode = DrawableUtils.parseTintMode(tintModeValue, (PorterDuff.Mode)null);
            ImageViewCompat.setImageTintMode(view, mode);
         } finally {
            // Runs even when a lookup throws; the array must not be read after this.
            tintArray.recycle();
         }

      }

   }
}
