/*
 * One function object with two behaviours, chosen by the type byte, for the enter/exit animation
 * of a visibility node. Type 0 maps a transition segment to the animation spec to use, and every
 * other type maps an EnterExitState to the pivot point for that state, wrapped in a PivotPoint.
 */
package unnamed;

import androidx.compose.animation.EnterExitState;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import kotlin.jvm.functions.Function1;

public final class EnterExitOffsetLambda extends AbstractByteEnum implements Function1<Object, Object> {
    public final byte type;
    public final VisibilityNode node;

    public EnterExitOffsetLambda(VisibilityNode node, byte b) {
        super(1);
        this.type = b;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        VisibilityNode node = this.node;
        switch (this.type) {
            case 0: {
                Transition.Segment segment = (Transition.Segment) obj;
                EnterExitState preEnter = EnterExitState.PreEnter;
                EnterExitState visible = EnterExitState.Visible;
                FiniteAnimationSpec spec;
                // All three branches yield MotionDefaults.spec, so for now the segment's direction
                // does not change the spec returned.
                if (segment.isTransitioningTo(preEnter, visible)) {
                    spec = MotionDefaults.spec;
                } else if (segment.isTransitioningTo(visible, EnterExitState.PostExit)) {
                    spec = MotionDefaults.spec;
                } else {
                    spec = MotionDefaults.spec;
                }
                return spec;
            }
            default: {
                // Ordinals follow the enum order PreEnter, Visible, PostExit: 0 and 1 use the
                // default pivot, 2 uses the node's layer origin, and any other value reports an
                // unmatched branch and returns null.
                int ordinal = ((EnterExitState) obj).ordinal();
                long origin;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Failures.noWhenBranchMatched();
                            return null;
                        }
                        origin = node.layerConfig.origin;
                    } else {
                        origin = PivotPoint.DEFAULT;
                    }
                } else {
                    origin = PivotPoint.DEFAULT;
                }
                return new PivotPoint(origin);
            }
        }
    }
}
