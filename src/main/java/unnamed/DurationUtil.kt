package unnamed

import kotlin.time.Duration

/** Kotlin Duration's members as Java calls them on the raw long: equality and toString. */
object DurationUtil {
	@JvmStatic @JvmName("sameDuration")
	fun sameDuration(first: Duration, second: Duration) = first == second

	@JvmStatic @JvmName("format")
	fun format(duration: Duration) = duration.toString()
}
