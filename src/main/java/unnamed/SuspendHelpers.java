package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/** The suspend function that SuspendingContinuation steps: it waits until its job is cancelled and never returns normally. */
public final class SuspendHelpers {
	public static Object start(Object first, Object second, Continuation completion) {
		SuspendingContinuation step;
		if (completion instanceof SuspendingContinuation && (((SuspendingContinuation) completion).labelBits & Integer.MIN_VALUE) != 0) {
			step = (SuspendingContinuation) completion;
			step.labelBits -= Integer.MIN_VALUE;
			// Resumed: a failure (the cancellation) ends the wait by throwing; anything else waits again.
			ResultKt.throwOnFailure(step.result);
		} else {
			step = new SuspendingContinuation(completion);
		}
		return DelayKt.awaitCancellation(step);
	}
}
