package unnamed;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl under another name; ContinuationBase is the same. */
public abstract class SuspendFrame extends ContinuationBase {
	public SuspendFrame(Continuation completion) {
		super(completion);
	}
}
