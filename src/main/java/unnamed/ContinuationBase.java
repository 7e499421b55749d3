package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's ContinuationImpl, the base of a suspend function's state machine. Its step is
 * invokeSuspend, also named resume; a state machine overrides one of the two.
 */
public abstract class ContinuationBase extends ContinuationImpl {
	public ContinuationBase(Continuation completion) {
		super(completion);
	}

	public Object resume(Object result) {
		return invokeSuspend(result);
	}

	@Override
	protected Object invokeSuspend(Object result) {
		return resume(result);
	}
}
