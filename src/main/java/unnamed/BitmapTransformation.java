package unnamed;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

public abstract class BitmapTransformation {

    /**
     * Transform the given bitmap
     *
     * @param bitmap Bitmap to transform
     */
    public abstract Bitmap transform(Bitmap bitmap);

    /**
     * Key of this transformation, used for equals, hashcode, toString, etc
     */
    public abstract String cacheKey();

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        // Any subclass with an equal cacheKey() counts as equal whatever its class, so keys must
        // differ between transformation types.
        if (!(other instanceof BitmapTransformation)) return false;
        BitmapTransformation otherTransformation = (BitmapTransformation) other;
        return Intrinsics.areEqual(cacheKey(), otherTransformation.cacheKey());
    }

    @Override
    public final int hashCode() {
        // A null cacheKey() throws NullPointerException here.
        return cacheKey().hashCode();
    }

    @Override
    public final String toString() {
        return ClassRefs.kotlinClass(this.getClass()).getSimpleName() + "(cacheKey=" + cacheKey() + ")";
    }
}
