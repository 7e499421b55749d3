package unnamed;

import kotlin.jvm.functions.Function0;

/** kotlin.LazyKt.lazy(mode, initializer). */
public final class LazyFactory {
	public static ClientLazy lazy(LazyMode mode, Function0<?> initializer) {
		return new ClientLazy(mode, initializer);
	}
}
