/*
 * Maps a Java Class to its Kotlin KClass through Kotlin's JVM class mapping, and kotlinClassOf
 * simply forwards to kotlinClass.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Kotlin's Class-to-KClass mapping. */
public final class ClassRefs {
	public static <T> KClass<T> kotlinClass(Class<T> type) {
		return JvmClassMappingKt.getKotlinClass(type);
	}

	public static <T> KClass<T> kotlinClassOf(Class<T> type) {
		return kotlinClass(type);
	}
}
