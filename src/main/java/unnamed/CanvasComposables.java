/*
 * Gives Java callers a static call to Canvas that passes the composer and its change flags through
 * unchanged.
 */
package unnamed;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** Compose foundation's Canvas(modifier, onDraw). */
public final class CanvasComposables {
	public static void canvas(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
		CanvasKt.Canvas(modifier, onDraw, composer, changed);
	}
}
