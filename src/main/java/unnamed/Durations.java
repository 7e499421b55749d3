package unnamed;

import java.util.concurrent.TimeUnit;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

/**
 * Kotlin's Duration, as Java holds it: a raw long whose lowest bit says the unit (0 nanoseconds,
 * 1 milliseconds) of the value in the other bits.
 */
public final class Durations {
	/** The duration in whole units, rounded toward zero. */
	public static long toLong(long rawValue, DurationUnit unit) {
		TimeUnit from = (rawValue & 1) == 0 ? TimeUnit.NANOSECONDS : TimeUnit.MILLISECONDS;
		return DurationUnitKt.toTimeUnit(unit).convert(rawValue >> 1, from);
	}
}
