package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.backhandler.BackHandler_jbKt;

import com.google.common.base.Preconditions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/** Compose and Guava calls under the callers' names; content is the composable that restart lambda kind 8 reruns (the program does not hold its body). */
public final class UiHelpers {
	/** The app's background. */
	@SuppressWarnings("unchecked")
	public static void renderBackdrop(int changed, Composer composer) {
		((kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit>) (Object) AppComposables.background).invoke(composer, 1);
	}

	public static void content(int changed, Composer composer) {
	}

	/** The playback header's content under its controls overlay. */
	@SuppressWarnings("unchecked")
	public static void controlsOverlay(PlayStateModel playState, Function1<Object, Object> onShow, Modifier modifier, OverlayState overlay, ControlColors colors, androidx.compose.runtime.internal.ComposableLambda content, Composer composer, int changed) {
		PlaybackHeaderPartsKt.ControlsOverlay(playState, onShow, modifier, overlay, colors, (kotlin.jvm.functions.Function2) content, composer, changed);
	}

	/** androidx.core's bundleOf: a Bundle of the pairs' keys and string or string-list values. */
	@SuppressWarnings("unchecked")
	public static android.os.Bundle bundleOf(kotlin.Pair[] pairs) {
		android.os.Bundle bundle = new android.os.Bundle(pairs.length);
		for (kotlin.Pair pair : pairs) {
			Object value = pair.getSecond();
			if (value instanceof String) {
				bundle.putString((String) pair.getFirst(), (String) value);
			} else {
				bundle.putStringArrayList((String) pair.getFirst(), (java.util.ArrayList<String>) value);
			}
		}
		return bundle;
	}

	/** A packed Compose colour as an Android ColorLong (the same encoding, checked by Color.valueOf). */
	public static long toPackedLong(long color) {
		return android.graphics.Color.valueOf(color).pack();
	}

	/** Modifier.then. */
	public static Modifier attach(Modifier modifier, Modifier other) {
		return modifier.then(other);
	}

	/** Compose's snapshotFlow. */
	public static Flow snapshotFlowOf(Function0 block) {
		return SnapshotStateKt.snapshotFlow(block);
	}

	/** Compose's BackHandler: while enabled, Back calls onBack. */
	public static void backHandler(boolean enabled, Function0 onBack, Composer composer, int changed) {
		BackHandler_jbKt.BackHandler(enabled, onBack, composer, changed, 0);
	}

	/** Composer.materialize: the modifier with its composed parts resolved. */
	public static Modifier materialize(Composer composer, Modifier modifier) {
		return ComposedModifierKt.materializeModifier(composer, modifier);
	}

	/** Guava's Preconditions.checkArgument. */
	public static void checkArgument(boolean expression, String template, long value) {
		Preconditions.checkArgument(expression, template, value);
	}
}
