package unnamed;

import androidx.compose.runtime.Composer;

/** The composable that restart lambda kind 8 reruns; the first commit does not hold its body. */
public final class UiHelpers {
	public static void content(int changed, Composer composer) {
	}
}
