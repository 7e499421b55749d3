package unnamed;

import androidx.compose.runtime.Composer;

import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/** Koin's currentKoinScope(): without koin-compose, the root scope of the started Koin. */
public final class DependencyScopes {
	public static Scope current(Composer composer) {
		return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
	}
}
