/*
 * Clamps doubles and longs into closed ranges.
 */
package unnamed;

import kotlin.ranges.RangesKt;

/** Kotlin's coerceIn, and media3's Util.constrainValue. */
public final class MathUtils {
	public static double clamp(double value, double min, double max) {
		return RangesKt.coerceIn(value, min, max);
	}

	public static long constrain(long value, long min, long max) {
		// Min wins when min exceeds max: constrain(5, 10, 0) gives 10.
		return Math.max(min, Math.min(value, max));
	}
}
