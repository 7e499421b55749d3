package unnamed;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DefaultExecutorKt;

/** kotlinx.coroutines' default delay, for contexts whose dispatcher cannot delay. */
public final class DefaultDelays {
	public static final Delay instance = DefaultExecutorKt.getDefaultDelay();
}
