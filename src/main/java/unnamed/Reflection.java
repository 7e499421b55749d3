package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/** Kotlin's reflection factory, which renders lambdas. */
public final class Reflection {
	public static final ReflectionFactory FACTORY = new ReflectionFactory();
}
