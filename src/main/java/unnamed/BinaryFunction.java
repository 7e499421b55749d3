package unnamed;

import kotlin.jvm.functions.Function2;

/** A kotlin Function2 (and so a Koin definition) whose body is apply. */
public interface BinaryFunction extends Function2<Object, Object, Object> {
	Object apply(Object first, Object second);

	@Override
	default Object invoke(Object first, Object second) {
		return apply(first, second);
	}
}
