package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class BaseOptions implements Cloneable {
   public int flags;
   public pn diskCacheStrategy = pn.d;
   public LoadPriority priority = LoadPriority.NORMAL;
   public boolean isCacheable = true;
   public int overrideWidth = -1;
   public int overrideHeight = -1;
   public l60 signature = iq.b;
   public DecodeOptions options;
   public HashCacheMap transformations;
   public Class resourceClass;
   public boolean isTransformationRequired;
   public boolean locked;
   public boolean isAutoClone;
   public int placeholderId;
   public boolean isTransformationAllowedFlag;
   public boolean isMemoryCacheable;

   public BaseOptions() {
      this.options = new DecodeOptions();
      this.transformations = new HashCacheMap();
      this.resourceClass = Object.class;
      this.isTransformationRequired = true;
   }

   public static boolean hasFlag(int value, int flag) {
      return (value & flag) != 0;
   }

   public BaseOptions apply(BaseOptions other) {
      if (this.isAutoClone) {
         return this.copy().apply(other);
      } else {
         int otherFlags = other.flags;
         if (hasFlag(other.flags, 1048576)) {
            this.isMemoryCacheable = other.isMemoryCacheable;
         }

         if (hasFlag(other.flags, 4)) {
            this.diskCacheStrategy = other.diskCacheStrategy;
         }

         if (hasFlag(other.flags, 8)) {
            this.priority = other.priority;
         }

         if (hasFlag(other.flags, 16)) {
            this.flags &= -33;
         }

         if (hasFlag(other.flags, 32)) {
            this.flags &= -17;
         }

         if (hasFlag(other.flags, 64)) {
            this.placeholderId = 0;
            this.flags &= -129;
         }

         if (hasFlag(other.flags, 128)) {
            this.placeholderId = other.placeholderId;
            this.flags &= -65;
         }

         if (hasFlag(other.flags, 256)) {
            this.isCacheable = other.isCacheable;
         }

         if (hasFlag(other.flags, 512)) {
            this.overrideHeight = other.overrideHeight;
            this.overrideWidth = other.overrideWidth;
         }

         if (hasFlag(other.flags, 1024)) {
            this.signature = other.signature;
         }

         if (hasFlag(other.flags, 4096)) {
            this.resourceClass = other.resourceClass;
         }

         if (hasFlag(other.flags, 8192)) {
            this.flags &= -16385;
         }

         if (hasFlag(other.flags, 16384)) {
            this.flags &= -8193;
         }

         if (hasFlag(other.flags, 131072)) {
            this.isTransformationAllowedFlag = other.isTransformationAllowedFlag;
         }

         if (hasFlag(other.flags, 2048)) {
            this.transformations.putAll(other.transformations);
            this.isTransformationRequired = other.isTransformationRequired;
         }

         this.flags |= other.flags;
         DecodeOptions ownOptions = this.options;
         DecodeOptions otherOptions = other.options;
         ownOptions.b.putAll(otherOptions.b);
         this.checkLocked();
         return this;
      }
   }

   public BaseOptions copy() {
      try {
         BaseOptions result = (BaseOptions)super.clone();
         DecodeOptions copiedOptions = result.options = new DecodeOptions();
         DecodeOptions sourceOptions = this.options;
         copiedOptions.b.putAll(sourceOptions.b);
         result.transformations = new HashCacheMap();
         result.transformations.putAll(this.transformations);
         result.locked = false;
         result.isAutoClone = false;
         return result;
      } catch (CloneNotSupportedException e) {
         DisplayConfig.h(e);
         return null;
      }
   }

   public final BaseOptions setResourceClass(Class resourceClass) {
      if (this.isAutoClone) {
         return this.copy().setResourceClass(resourceClass);
      } else {
         this.resourceClass = resourceClass;
         this.flags |= 4096;
         this.checkLocked();
         return this;
      }
   }

   @Override
   public Object clone() {
      return this.copy();
   }

   public final BaseOptions setDiskCacheStrategy(pn strategy) {
      if (this.isAutoClone) {
         return this.copy().setDiskCacheStrategy(strategy);
      } else {
         this.diskCacheStrategy = strategy;
         this.flags |= 4;
         this.checkLocked();
         return this;
      }
   }

   @Override
   public final boolean equals(Object object) {
      if (object instanceof BaseOptions) {
         BaseOptions other = (BaseOptions)object;
         if (this.placeholderId == other.placeholderId && this.isCacheable == other.isCacheable && this.overrideWidth == other.overrideWidth && this.overrideHeight == other.overrideHeight && this.isTransformationAllowedFlag == other.isTransformationAllowedFlag && this.diskCacheStrategy.equals(other.diskCacheStrategy) && this.priority == other.priority && this.options.equals(other.options) && this.transformations.equals(other.transformations) && this.resourceClass.equals(other.resourceClass) && this.signature.equals(other.signature)) {
            return true;
         }
      }

      return false;
   }

   public final BaseOptions setOverrideSize(int height, int width) {
      if (this.isAutoClone) {
         return this.copy().setOverrideSize(height, width);
      } else {
         this.overrideHeight = height;
         this.overrideWidth = width;
         this.flags |= 512;
         this.checkLocked();
         return this;
      }
   }

   public final BaseOptions setPlaceholderId(int placeholderId) {
      if (this.isAutoClone) {
         return this.copy().setPlaceholderId(placeholderId);
      } else {
         this.placeholderId = placeholderId;
         this.flags = (this.flags | 128) & -65;
         this.checkLocked();
         return this;
      }
   }

   public final BaseOptions useLowPriority() {
      if (this.isAutoClone) {
         return this.copy().useLowPriority();
      } else {
         this.priority = LoadPriority.LOW;
         this.flags |= 8;
         this.checkLocked();
         return this;
      }
   }

   @Override
   public final int hashCode() {
      // Fields are folded in a fixed order so equal options hash equally
      int hash = xd.F(xd.E(0, xd.E(1065353216, 17)), null);
      hash = xd.F(xd.E(0, xd.F(xd.E(this.placeholderId, hash), null)), null);
      hash = xd.E(this.isCacheable ? 1 : 0, hash);
      hash = xd.E(this.overrideWidth, hash);
      hash = xd.E(this.overrideHeight, hash);
      hash = xd.E(0, xd.E(0, xd.E(1, xd.E(this.isTransformationAllowedFlag ? 1 : 0, hash))));
      hash = xd.F(hash, this.diskCacheStrategy);
      hash = xd.F(hash, this.priority);
      hash = xd.F(hash, this.options);
      hash = xd.F(hash, this.transformations);
      hash = xd.F(hash, this.resourceClass);
      hash = xd.F(hash, this.signature);
      return xd.F(hash, null);
   }

   public final void checkLocked() {
      if (this.locked) {
         Assertions.fail("You cannot modify locked T, consider clone()");
      }

   }

   public final BaseOptions setDecodeFormat(sj0 option) {
      if (this.isAutoClone) {
         return this.copy().setDecodeFormat(option);
      } else {
         vu0.e(option);
         this.options.b.put(option, cl.PREFER_ARGB_8888);
         this.checkLocked();
         return this;
      }
   }

   public final BaseOptions setSignature(lh0 signature) {
      if (this.isAutoClone) {
         return this.copy().setSignature(signature);
      } else {
         this.signature = signature;
         this.flags |= 1024;
         this.checkLocked();
         return this;
      }
   }

   public final BaseOptions dontAnimate() {
      if (this.isAutoClone) {
         return this.copy().dontAnimate();
      } else {
         this.isCacheable = false;
         this.flags |= 256;
         this.checkLocked();
         return this;
      }
   }

   public final BaseOptions addTransformation(Class resourceType, p01 transformation) {
      if (this.isAutoClone) {
         return this.copy().addTransformation(resourceType, transformation);
      } else {
         this.transformations.put(resourceType, transformation);
         int currentFlags = this.flags;
         this.isTransformationRequired = false;
         this.flags = currentFlags | 198656;
         this.isTransformationAllowedFlag = true;
         this.checkLocked();
         return this;
      }
   }

   public final BaseOptions addDefaultTransformations() {
      if (this.isAutoClone) {
         return this.copy().addDefaultTransformations();
      } else {
         to drawableTransformation = new to();
         this.addTransformation(Bitmap.class, y11.b);
         this.addTransformation(Drawable.class, drawableTransformation);
         this.addTransformation(BitmapDrawable.class, drawableTransformation);
         this.addTransformation(cz.class, new ez());
         this.checkLocked();
         return this;
      }
   }

   public final BaseOptions skipMemoryCache() {
      if (this.isAutoClone) {
         return this.copy().skipMemoryCache();
      } else {
         this.isMemoryCacheable = true;
         this.flags |= 1048576;
         this.checkLocked();
         return this;
      }
   }
}
