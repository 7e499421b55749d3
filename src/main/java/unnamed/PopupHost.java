/*
 * Forwards its arguments unchanged to Compose UI's skiko Popup, for callers that already hold a
 * Composer and its bit masks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.compose.ui.window.PopupProperties;
import androidx.compose.ui.window.Popup_skikoKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Compose UI's Popup(positionProvider, onDismissRequest, properties, content). */
public final class PopupHost {
	public static void popup(PopupPositionProvider positioner, Function0 onDismiss, PopupProperties properties, Function2 content,
			Composer composer, int changed, int defaults) {
		// The changed and defaults masks pass through untouched, so they must already match
		// Popup's own parameter order.
		Popup_skikoKt.Popup(positioner, onDismiss, properties, content, composer, changed, defaults);
	}
}
