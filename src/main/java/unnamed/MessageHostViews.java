/*
 * Gives the loading overlay its indicator content and forwards snackbar hosting to Material
 * unchanged.
 */
package unnamed;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** Material's snackbar host, and the loading indicator that the loading overlay shows. */
public final class MessageHostViews {
	/**
	 * Fetched once, at class initialization.
	 */
	public static final Function3 indicatorContent = ComposeNamesKt.getLoadingIndicator();

	public static void messageHost(SnackbarHostState state, Modifier modifier, Function3 snackbar, Composer composer, int changed, int defaults) {
		// changed and defaults pass through as Compose's parameter bitmasks, unaltered.
		SnackbarHostKt.SnackbarHost(state, modifier, snackbar, composer, changed, defaults);
	}
}
