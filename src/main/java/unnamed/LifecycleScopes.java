package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

/** androidx.lifecycle's lifecycleScope: cancelled when the lifecycle is destroyed. */
public final class LifecycleScopes {
	public static TaskScope lifecycleScope(Lifecycle lifecycle) {
		return LifecycleKt.getCoroutineScope(lifecycle)::getCoroutineContext;
	}

	public static TaskScope lifecycleScope(LifecycleOwner owner) {
		return lifecycleScope(owner.getLifecycle());
	}

	public static TaskScope lifecycleScopeOf(LifecycleOwner owner) {
		return lifecycleScope(owner);
	}
}
