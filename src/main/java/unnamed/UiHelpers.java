package unnamed;

import androidx.compose.runtime.Composer;

/** The composable that restart lambda kind 8 reruns; the first commit does not hold its body. */
public final class UiHelpers {
	/** The app's background. */
	@SuppressWarnings("unchecked")
	public static void renderBackdrop(int changed, Composer composer) {
		((kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit>) (Object) AppComposables.background).invoke(composer, 1);
	}

	public static void content(int changed, Composer composer) {
	}

	/** A packed Compose colour as an Android ColorLong (the same encoding, checked by Color.valueOf). */
	public static long toPackedLong(long color) {
		return android.graphics.Color.valueOf(color).pack();
	}
}
