package unnamed;

import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/** Koin's scope for a fragment: the root scope of the started Koin. */
public final class SharedSingletons {
	/** The dividers of NavActionListener's lists. */
	public static final Object firstItem = ListDividers.DIVIDER;
	public static final Object secondItem = ListDividers.DIVIDER;
	public static final Object thirdItem = ListDividers.DIVIDER;

	public static Scope scopeOf(BaseFragment fragment) {
		return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
	}
}
