package unnamed;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CancellableContinuation;

/** kotlinx.coroutines' CancellableContinuation, resumed with a value or a failure. */
public final class PendingResult {
	public final CancellableContinuation<Object> continuation;

	public PendingResult(CancellableContinuation<Object> continuation) {
		this.continuation = continuation;
	}

	/** onCancellation runs with the value if the continuation was cancelled meanwhile. */
	public void resume(Object value, Object onCancellation) {
		continuation.resume(value, (Function3) onCancellation);
	}

	public void fail(FailureResult failure) {
		continuation.resumeWith(failure.result);
	}
}
