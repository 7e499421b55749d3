package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The frame of SharedUtils.pollUntilReady: its label, the result it resumes with and the scope it waits in. */
public final class PollFrame extends ContinuationImpl {
	public int label;
	public Object result;
	public PointerScope scope;

	public PollFrame(Continuation<Object> completion) {
		super(completion);
	}

	@Override
	protected Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return SharedUtils.Companion.pollUntilReady(scope, this);
	}
}
