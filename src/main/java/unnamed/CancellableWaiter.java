package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** kotlinx.coroutines' cancellable continuation: suspends its caller until resumed or cancelled. */
public final class CancellableWaiter extends CancellableContinuationImpl<kotlin.Unit> {
	public CancellableWaiter(int resumeMode, Continuation<? super kotlin.Unit> delegate) {
		super(delegate, resumeMode);
	}

	/** The result at once, or COROUTINE_SUSPENDED while it waits. */
	public Object awaitResult() {
		return getResult();
	}
}
