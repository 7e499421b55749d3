/*
 * Gives Java callers the coroutine scope tied to a lifecycle; both owner overloads end in the
 * Lifecycle one.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.CoroutineScope;

/** androidx.lifecycle's lifecycleScope: cancelled when the lifecycle is destroyed. */
public final class LifecycleScopes {
	public static CoroutineScope lifecycleScope(Lifecycle lifecycle) {
		// The new scope reuses the lifecycle scope's context, so it has the same job and is
		// cancelled with it.
		return LifecycleKt.getCoroutineScope(lifecycle)::getCoroutineContext;
	}

	public static CoroutineScope lifecycleScope(LifecycleOwner owner) {
		return lifecycleScope(owner.getLifecycle());
	}

	public static CoroutineScope lifecycleScopeOf(LifecycleOwner owner) {
		return lifecycleScope(owner);
	}
}
