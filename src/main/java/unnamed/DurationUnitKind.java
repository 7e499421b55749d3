package unnamed;

import java.util.concurrent.TimeUnit;

/** Kotlin's DurationUnit. */
public enum DurationUnitKind {
	SECONDS(TimeUnit.SECONDS);

	public final TimeUnit timeUnit;

	DurationUnitKind(TimeUnit timeUnit) {
		this.timeUnit = timeUnit;
	}
}
