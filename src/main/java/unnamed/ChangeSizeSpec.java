/*
 * Value holder for a size-change animation, made of an alignment, a function from one size value
 * to another and a finite animation spec, with clipping always true. Equality, hashing and the
 * text form all come from these three fields, so two instances built from equal parts compare
 * equal.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeSizeSpec {
    public final Alignment alignment;
    public final FiniteAnimationSpec animationSpec;
    public final Function1<Object, Object> size;

    public ChangeSizeSpec(Alignment alignmentSpec, Function1<Object, Object> timerCallback, FiniteAnimationSpec finiteSpec) {
        this.alignment = alignmentSpec;
        this.size = timerCallback;
        this.animationSpec = finiteSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChangeSizeSpec) {
                ChangeSizeSpec changeSizeSpec = (ChangeSizeSpec) obj;
                // The size function is compared with Intrinsics.areEqual, which accepts nulls. The
                // alignment and the animation spec are dereferenced directly, so both must be
                // non-null.
                if (this.alignment.equals(changeSizeSpec.alignment) && Intrinsics.areEqual(this.size, changeSizeSpec.size) && this.animationSpec.equals(changeSizeSpec.animationSpec)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order alignment, size, animation spec, with a multiply by 31
        // before each next field, and the constant clip term added last.
        int alignmentHash = this.alignment.hashCode();
        // 1231 is the hash of the constant clip flag (true)
        return (this.animationSpec.hashCode() + ((this.size.hashCode() + (alignmentHash * 31)) * 31)) * 31 + 1231;
    }

    @Override
    public final String toString() {
        return "ChangeSize(alignment=" + this.alignment + ", size=" + this.size + ", animationSpec=" + this.animationSpec + ", clip=true)";
    }
}
