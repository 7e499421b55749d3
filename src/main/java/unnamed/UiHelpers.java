package unnamed;

import androidx.compose.runtime.Composer;

/** The composable that restart lambda kind 8 reruns; the first commit does not hold its body. */
public final class UiHelpers {
	public static void content(int changed, Composer composer) {
	}

	/** A packed Compose colour as an Android ColorLong (the same encoding, checked by Color.valueOf). */
	public static long toPackedLong(long color) {
		return android.graphics.Color.valueOf(color).pack();
	}
}
