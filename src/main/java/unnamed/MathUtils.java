package unnamed;

import kotlin.ranges.RangesKt;

/** Kotlin's coerceIn. */
public final class MathUtils {
	public static double clamp(double value, double min, double max) {
		return RangesKt.coerceIn(value, min, max);
	}
}
