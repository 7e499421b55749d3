/*
 * Kotlin entry points for context element lookup, resuming after a delay, and Duration arithmetic
 * where durations travel as whole-nanosecond longs.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun CoroutineContext.getElement(key: CoroutineContext.Key<*>) = get(key)

/**
 * scheduleResumeAfterDelay is an internal coroutines API, hence the opt-in.
 */
@OptIn(InternalCoroutinesApi::class)
fun Delay.scheduleResume(millis: Long, continuation: CancellableContinuation<Unit>) = scheduleResumeAfterDelay(millis, continuation)

/** The continuation wrapped by its context's dispatcher. */
/** kotlin.time durations, held by the callers as whole nanoseconds. */
object DurationOps {
	fun wholeMillis(nanos: Long) = nanos.nanoseconds.inWholeMilliseconds

	// Both longs become Durations before adding, so the sum follows Duration's arithmetic before
	// returning as whole nanoseconds.
	fun plus(nanos: Long, other: Long) = (nanos.nanoseconds + other.nanoseconds).inWholeNanoseconds
}

object DurationBuilders {
	fun toDuration(value: Long, unit: DurationUnit) = value.toDuration(unit).inWholeNanoseconds
}
