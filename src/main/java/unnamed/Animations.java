package unnamed;

import androidx.compose.animation.core.DurationBasedAnimationSpec;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.Composer;

/**
 * Compose animation under ImageUtils' names: rememberInfiniteTransition, InfiniteTransition.animateFloat,
 * and the specs infiniteRepeatable, tween and spring, each with its Kotlin default mask; they are
 * ComposeHelpers' functions of the same jobs.
 */
public final class Animations {
	public static InfiniteTransition rememberInfinite(int defaults, Composer composer) {
		return ComposeHelpers.rememberAnimationGroup(defaults, composer);
	}

	public static InfiniteTransition.TransitionAnimationState animateFloat(InfiniteTransition transition, float initial, float target,
			InfiniteRepeatableSpec<Float> spec, Composer composer, int changed, int defaults) {
		return ComposeHelpers.animateFloatValue(transition, initial, target, spec, composer, changed, defaults);
	}

	/** Mask bit 2 defaults the repeat mode to Restart, bit 4 the start offset to 0. */
	public static <T> InfiniteRepeatableSpec<T> infiniteRepeat(DurationBasedAnimationSpec<T> animation, RepeatMode mode,
			long startOffset, int mask) {
		return (InfiniteRepeatableSpec<T>) ComposeHelpers.infiniteRepeat((TweenSpec<Float>) animation, mode == null ? RepeatMode.Restart : mode, startOffset, mask);
	}

	/** Mask bit 2 makes the delay 0 (90 ms otherwise). */
	public static <T> TweenSpec<T> tweenSpec(int durationMillis, int mask, Easing easing) {
		return (TweenSpec<T>) ComposeHelpers.tweenSpec(durationMillis, mask, easing);
	}

	/** Mask bits 2 and 4 default stiffness and visibility threshold; the damping ratio is 1. */
	public static SpringSpec<Float> springSpec(float stiffness, int mask, Float visibilityThreshold) {
		return ComposeHelpers.springConfig(stiffness, mask, visibilityThreshold);
	}
}
