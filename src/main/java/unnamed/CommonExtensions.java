/*
 * Exposes Compose and Kotlin library functions as static methods. The composable ones take the
 * Composer and their changed flags as explicit arguments. Each method makes a single library call
 * and returns that call's result unchanged.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.FloatCompanionObject;

/**
 * Compose's Modifier.focusRequester, collectIsPressedAsState, updateTransition and the
 * Transition float animation, and Kotlin's Throwable.addSuppressed.
 */
public final class CommonExtensions {
	public static Modifier focusRequester(Modifier modifier, FocusRequester requester) {
		return FocusRequesterModifierKt.focusRequester(modifier, requester);
	}

	public static State<Boolean> collectPressed(InteractionSource source, Composer composer) {
		// Passes 0 as the changed flags, which leaves the runtime to compare source with its value
		// from the previous composition.
		return PressInteractionKt.collectIsPressedAsState(source, composer, 0);
	}

	/** updateTransition(target, label); mask bit 1 defaults the label. */
	public static <T> Transition<T> rememberTransition(T target, String label, Composer composer, int changed, int defaults) {
		// changed and defaults pass through untouched. When bit 1 of defaults is set, the library
		// ignores label and uses its own default.
		return TransitionKt.updateTransition(target, label, composer, changed, defaults);
	}

	/** The body of Transition.animateFloat: its animation from initial to target. */
	public static Transition.TransitionAnimationState animateTransitionFloat(Transition<?> transition, float initial, float target,
			FiniteAnimationSpec<Float> spec, Composer composer) {
		// The unchecked cast to Transition<Object> lets a transition of any state type be passed.
		// The Float vector converter maps each value to a one-dimensional vector. The label is
		// fixed and the changed flags are 0.
		return (Transition.TransitionAnimationState) TransitionKt.createTransitionAnimation((Transition<Object>) transition, initial, target, spec,
				VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE), "FloatAnimation", composer, 0);
	}

	public static void addSuppressedTo(Throwable error, Throwable suppressed) {
		ExceptionsKt.addSuppressed(error, suppressed);
	}
}
