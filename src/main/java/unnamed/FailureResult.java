package unnamed;

import kotlin.ResultKt;

/** Kotlin's failed Result, made from the exception. */
public final class FailureResult {
	public final Object result;

	public FailureResult(Throwable exception) {
		this.result = ResultKt.createFailure(exception);
	}
}
