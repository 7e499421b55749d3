package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** A kotlin.Lazy whose value is made by its initializer on first use. */
public final class ClientLazy implements Lazy<Object> {
	private final Lazy<Object> lazy;

	public ClientLazy(LazyMode mode, Function0<?> initializer) {
		lazy = LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), (Function0<Object>) initializer);
	}

	@Override
	public Object getValue() {
		return lazy.getValue();
	}

	@Override
	public boolean isInitialized() {
		return lazy.isInitialized();
	}
}
