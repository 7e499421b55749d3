package unnamed;

/**
 * Composable body that applies the theme with a fixed darkTheme flag.
 */
public final class ComposableLambdaFunction implements TriFunction {
	public final boolean darkTheme;

	public ComposableLambdaFunction(boolean darkTheme) {
		this.darkTheme = darkTheme;
	}

	@Override
	public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
		ContentScope scaffold = (ContentScope) scopeArg;
		UiComposer composer = (UiComposer) composerArg;
		int changed = (Integer) changedArg;
		scaffold.getClass();
		var cond = (changed & 17) != 16;
		// The theme runs only when the composer says it should; otherwise the group is skipped.
		if (composer.shouldExecute(changed & 1, cond)) {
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
		return UnitValue.INSTANCE;
	}
}
