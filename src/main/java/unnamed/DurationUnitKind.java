package unnamed;

import java.util.concurrent.TimeUnit;

/** Kotlin's DurationUnit. */
public enum DurationUnitKind {
	SECONDS(TimeUnit.SECONDS), MILLISECONDS(TimeUnit.MILLISECONDS);

	public final TimeUnit timeUnit;

	DurationUnitKind(TimeUnit timeUnit) {
		this.timeUnit = timeUnit;
	}
}
