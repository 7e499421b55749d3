package unnamed

import java.lang.reflect.Method
import kotlin.reflect.KClass
import kotlin.reflect.KType

/*
 * Kotlin stdlib under the names ImageUtils.kt gives it: R8-outlined list, string and range-check
 * helpers, the platform level and the reflective getSuppressed of PlatformImplementations, and
 * KType/KClass with their classifier and simpleName.
 */

fun KType.classifier() = classifier

fun KClass<*>.simpleName() = simpleName

/** List.size of a built list. */
fun List<*>.itemCount() = size

object ListExtensions {
	@JvmStatic
	fun getOrNull(list: List<*>, index: Int) = list.getOrNull(index)

	@JvmStatic
	fun toFloatArray(list: List<Number>) = list.map { it.toFloat() }.toFloatArray()
}

object EmptyItems {
	@JvmField
	val instance: List<Nothing> = emptyList()
}

object CharSequences {
	@JvmStatic
	fun takeFirst(count: Int, text: CharSequence) = text.take(count)
}

object TextBuilders {
	@JvmStatic
	fun builderOf(first: String, firstValue: Int, second: String, secondValue: Int, third: String) =
		StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third)
}

object IndexErrors {
	@JvmStatic
	fun throwOutOfBounds(message: StringBuilder, size: Int): Nothing = throw IndexOutOfBoundsException(message.append(size).toString())
}

/** HandlerCompat's rethrow of a checked cause. */
object ThrowHelpers {
	@JvmStatic
	fun wrapAndThrow(cause: Throwable?): Nothing = throw RuntimeException(cause)
}

/** PlatformImplementations' Android SDK level, read reflectively as the stdlib does (null off Android). */
object PlatformInfo {
	@JvmField
	val apiLevel: Int? = try {
		Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
	} catch (e: Throwable) {
		null
	}
}

/** PlatformImplementations.ReflectThrowable: Throwable.getSuppressed looked up once. */
object ReflectionCache {
	@JvmField
	val suppressedGetter: Method? = Throwable::class.java.methods.find { it.name == "getSuppressed" }
}
