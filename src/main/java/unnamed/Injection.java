package unnamed;

import org.koin.core.context.GlobalContext;

/** Koin's KoinJavaComponent: a lazy or an immediate get from the global container. */
public final class Injection {
	public static ClientLazy inject(Class<?> type) {
		return LazyFactory.lazy(LazyMode.SYNCHRONIZED, () -> get(type));
	}

	public static Object get(Class<?> type) {
		return GlobalContext.INSTANCE.get().get(ClassRefs.kotlinClass(type), null, null);
	}
}
