/*
 * Composable lambda that takes scaffold padding, a composer and a change mask. When the composer
 * must run it, it applies the theme with the stored dark-theme flag around the shared theme
 * content; otherwise it skips to the group's end.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

public final class ComposableLambdaFunction implements kotlin.jvm.functions.Function3 {
	public final boolean darkTheme;

	public ComposableLambdaFunction(boolean darkTheme) {
		this.darkTheme = darkTheme;
	}

	@Override
	public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
		PaddingValues scaffold = (PaddingValues) scopeArg;
		Composer composer = (Composer) composerArg;
		int changed = (Integer) changedArg;
		// Calling getClass throws if the padding argument is null.
		scaffold.getClass();
		// With changed = 16 the masked value is 16, so cond is false and the composer may skip;
		// with 0 or 17, cond is true.
		var cond = (changed & 17) != 16;
		if (composer.shouldExecute(cond, changed & 1)) {
			ThemeComposables.theme(
					darkTheme,
					null,
					null,
					null,
					null,
					null,
					SharedSupport.themeContent,
					composer,
					1572864,
					62
			);
		} else {
			composer.skipToGroupEnd();
		}
		return kotlin.Unit.INSTANCE;
	}
}
