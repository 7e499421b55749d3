package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.DurationBasedAnimationSpec;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.Spring;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.Composer;

/**
 * Compose animation: rememberInfiniteTransition, InfiniteTransition.animateFloat, and the specs
 * infiniteRepeatable, tween and spring, each with its Kotlin default mask.
 */
public final class Animations {
	public static InfiniteTransition rememberInfinite(int defaults, Composer composer) {
		return InfiniteTransitionKt.rememberInfiniteTransition(null, composer, 0, defaults);
	}

	public static InfiniteTransition.TransitionAnimationState animateFloat(InfiniteTransition transition, float initial, float target,
			InfiniteRepeatableSpec<Float> spec, Composer composer, int changed, int defaults) {
		return (InfiniteTransition.TransitionAnimationState) InfiniteTransitionKt.animateFloat(transition, initial, target, spec, null, composer, changed, defaults);
	}

	/** Mask bit 1 defaults the repeat mode, bit 2 the start offset (both are all the callers use). */
	public static <T> InfiniteRepeatableSpec<T> infiniteRepeat(DurationBasedAnimationSpec<T> animation, RepeatMode mode,
			long startOffset, int mask) {
		return ComposeUiNamesKt.repeatForever(animation, (mask & 2) != 0 ? RepeatMode.Restart : mode);
	}

	/** Mask bit 1 defaults the delay to 0. */
	public static <T> TweenSpec<T> tweenSpec(int durationMillis, int mask, Easing easing) {
		return AnimationSpecKt.tween(durationMillis, 0, easing);
	}

	/** Mask bits 0, 1 and 2 default damping ratio, stiffness and visibility threshold. */
	public static SpringSpec<Float> springSpec(float dampingRatio, int mask, Float visibilityThreshold) {
		return AnimationSpecKt.spring((mask & 1) != 0 ? Spring.DampingRatioNoBouncy : dampingRatio,
				Spring.StiffnessMedium, (mask & 4) != 0 ? null : visibilityThreshold);
	}
}
