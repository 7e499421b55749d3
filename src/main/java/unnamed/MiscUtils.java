package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

/** Small calls of the wiring: a duration in milliseconds, and a composable restart target. */
public final class MiscUtils {
	public static long toDuration(int value, DurationUnit unit) {
		return DurationUnitKt.toTimeUnit(unit).toMillis(value);
	}

	/** The composable that restart lambda kind 5 reruns; the program does not hold its body. */
	public static void content(int changed, Composer composer) {
	}
}
