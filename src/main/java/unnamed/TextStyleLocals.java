/*
 * Exposes Material 3's text-style composition local and its provider to Java, passing each call
 * straight through.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

/** Material's LocalTextStyle and ProvideTextStyle. */
public final class TextStyleLocals {
	/**
	 * Read once at class load; it is the same local object Material's Text reads its default style
	 * from.
	 */
	public static final ProvidableCompositionLocal<TextStyle> localStyle = TextKt.getLocalTextStyle();

	public static void provide(TextStyle style, Function2 content, Composer composer, int changed) {
		// changed carries the caller's Compose change bits on unaltered.
		TextKt.ProvideTextStyle(style, content, composer, changed);
	}
}
