/*
 * Holds a chainable set of image-load options. Each setter records a bit in flags to mark which
 * fields were set on purpose, so apply can copy only those fields from another instance. Every
 * mutator first checks isAutoClone; when it is set, the call goes to a fresh copy and the receiver
 * stays unchanged, and otherwise the mutator edits in place and ends with checkLocked. copy gives
 * an unlocked, non-auto-clone instance with its own options and transformations maps. equals and
 * hashCode use the same value fields and ignore flags, lock state, isMemoryCacheable and
 * isTransformationRequired.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class BaseOptions implements Cloneable {
   /**
    * Bit set of fields that were explicitly set: 4 disk strategy, 8 priority, 128 placeholderId,
    * 256 isCacheable, 512 override size, 1024 signature, 2048 transformations, 4096 resourceClass,
    * 131072 isTransformationAllowedFlag, 1048576 isMemoryCacheable; apply reads these bits to
    * decide what to copy.
    */
   public int flags;
   public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
   public LoadPriority priority = LoadPriority.NORMAL;
   public boolean isCacheable = true;
   /**
    * -1 in either override dimension means no size has been set; setOverrideSize replaces both
    * dimensions together under flag 512.
    */
   public int overrideWidth = -1;
   public int overrideHeight = -1;
   public Key signature = EmptySignature.INSTANCE;
   public DecodeOptions options;
   public HashCacheMap transformations;
   public Class resourceClass;
   public boolean isTransformationRequired;
   /**
    * When true, checkLocked reports a failure after any mutator; copy always clears it so that
    * copies can be edited.
    */
   public boolean locked;
   /**
    * When true, every mutator works on copy() and returns that copy instead of this.
    */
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

   /**
    * Copies onto this only the fields whose flag bit is set in other.flags, then ORs in other's
    * flags and merges its decode options; on an auto-clone instance all of this happens on a copy.
    */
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

         // Bits 16 and 32, 64 and 128, and 8192 and 16384 form exclusive pairs: when other sets
         // one, the partner bit is cleared here before the OR below, so only one bit of each pair
         // survives. For example, -33 is ~32, so flags 48 becomes 16.
         if (hasFlag(other.flags, 16)) {
            this.flags &= -33;
         }

         if (hasFlag(other.flags, 32)) {
            this.flags &= -17;
         }

         // Taking bit 64 from other also zeroes placeholderId, so an id left in this does not
         // survive.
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

         // The OR comes after the per-field steps, so the pair clearing above only acts on bits
         // this already had; decode options in options.b are merged whatever the flags say.
         this.flags |= other.flags;
         DecodeOptions ownOptions = this.options;
         DecodeOptions otherOptions = other.options;
         ownOptions.b.putAll(otherOptions.b);
         this.checkLocked();
         return this;
      }
   }

   /**
    * Starts from Object.clone, then fills new options and transformations maps from this, so the
    * copy never holds the same map objects as the original; locked and isAutoClone are reset.
    */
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
         ThrowHelpers.rethrowUnchecked(e);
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

   public final BaseOptions setDiskCacheStrategy(DiskCacheStrategy strategy) {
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

   /**
    * Takes height first, then width.
    */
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
         // Sets bit 128 and clears its partner 64; for example, flags 64 becomes 128.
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
      int hash = HashHelpers.hashCode(null, HashHelpers.hashCode(0, HashHelpers.hashCode(1065353216, 17)));
      // The constant and null terms are the same for every instance, so only the fields that
      // equals compares make hashes differ.
      hash = HashHelpers.hashCode(null, HashHelpers.hashCode(0, HashHelpers.hashCode(null, HashHelpers.hashCode(this.placeholderId, hash))));
      hash = HashHelpers.hashCode(this.isCacheable ? 1 : 0, hash);
      hash = HashHelpers.hashCode(this.overrideWidth, hash);
      hash = HashHelpers.hashCode(this.overrideHeight, hash);
      hash = HashHelpers.hashCode(0, HashHelpers.hashCode(0, HashHelpers.hashCode(1, HashHelpers.hashCode(this.isTransformationAllowedFlag ? 1 : 0, hash))));
      hash = HashHelpers.hashCode(this.diskCacheStrategy, hash);
      hash = HashHelpers.hashCode(this.priority, hash);
      hash = HashHelpers.hashCode(this.options, hash);
      hash = HashHelpers.hashCode(this.transformations, hash);
      hash = HashHelpers.hashCode(this.resourceClass, hash);
      hash = HashHelpers.hashCode(this.signature, hash);
      return HashHelpers.hashCode(null, hash);
   }

   /**
    * Runs at the end of each mutator, after the change has been made, and does nothing unless
    * locked is set.
    */
   public final void checkLocked() {
      if (this.locked) {
         Assertions.fail("You cannot modify locked T, consider clone()");
      }

   }

   /**
    * Stores PREFER_ARGB_8888 under the given option key whatever the option is; no flag bit is
    * set, yet apply still carries the entry over because options.b is merged without a flag check.
    */
   public final BaseOptions setDecodeFormat(Option option) {
      if (this.isAutoClone) {
         return this.copy().setDecodeFormat(option);
      } else {
         Preconditions.checkNotNull(option);
         this.options.b.put(option, DecodeFormat.PREFER_ARGB_8888);
         this.checkLocked();
         return this;
      }
   }

   public final BaseOptions setSignature(ObjectKey signature) {
      if (this.isAutoClone) {
         return this.copy().setSignature(signature);
      } else {
         this.signature = signature;
         this.flags |= 1024;
         this.checkLocked();
         return this;
      }
   }

   /**
    * Only clears isCacheable and marks flag 256.
    */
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

   /**
    * Registers the transformation for one resource class and sets flags 2048, 65536 and 131072 at
    * once (198656 = 131072 + 65536 + 2048), marking transformations as allowed and no longer
    * required.
    */
   public final BaseOptions addTransformation(Class resourceType, Transformation transformation) {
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

   /**
    * Calls addTransformation on this directly; isAutoClone was just found false, so those calls
    * edit this instance. Drawable and BitmapDrawable share one DrawableTransformation instance.
    */
   public final BaseOptions addDefaultTransformations() {
      if (this.isAutoClone) {
         return this.copy().addDefaultTransformations();
      } else {
         DrawableTransformation drawableTransformation = new DrawableTransformation();
         this.addTransformation(Bitmap.class, DefaultBitmapTransformation.INSTANCE);
         this.addTransformation(Drawable.class, drawableTransformation);
         this.addTransformation(BitmapDrawable.class, drawableTransformation);
         this.addTransformation(GifDrawable.class, new GifDrawableTransformation());
         this.checkLocked();
         return this;
      }
   }

   /**
    * Sets isMemoryCacheable to true and marks flag 1048576, which apply uses to decide whether to
    * copy that value.
    */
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
