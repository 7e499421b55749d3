/*
 * Value holder for a slide animation: a function giving the slide offset and a finite animation
 * spec. Equality, hash and text form are all built from these two fields.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SlideSpec {
    public final FiniteAnimationSpec animationSpec;
    public final Function1<Object, Object> slideOffset;

    public SlideSpec(Function1<Object, Object> timerCallback, FiniteAnimationSpec finiteSpec) {
        this.slideOffset = timerCallback;
        this.animationSpec = finiteSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SlideSpec) {
                SlideSpec slideSpec = (SlideSpec) obj;
                // The offset function is compared with Intrinsics.areEqual, which accepts nulls,
                // and the spec with its own equals, so the spec must be non-null.
                if (Intrinsics.areEqual(this.slideOffset, slideSpec.slideOffset) && this.animationSpec.equals(slideSpec.animationSpec)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Offset hash times 31 plus spec hash, in the same field order that equals uses.
        return this.animationSpec.hashCode() + (this.slideOffset.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Slide(slideOffset=" + this.slideOffset + ", animationSpec=" + this.animationSpec + ")";
    }
}
