package unnamed;

import androidx.compose.runtime.Composer;

/** The composable that restart lambda kind 9 reruns; the program does not hold its body. */
public final class ScreenContent {
	public static void content(int changed, Composer composer) {
	}
}
