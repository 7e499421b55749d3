package unnamed;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl under another name; ContinuationBase is the same. */
public abstract class SuspendContinuation extends ContinuationBase {
	public SuspendContinuation(Continuation completion) {
		super(completion);
	}
}
