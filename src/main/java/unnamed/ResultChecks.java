package unnamed;

import kotlin.ResultKt;

/** Kotlin's Result check: a failed result rethrows its exception. */
public final class ResultChecks {
	public static void throwOnFailure(Object result) {
		ResultKt.throwOnFailure(result);
	}
}
