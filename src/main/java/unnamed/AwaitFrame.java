package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The frame of SharedUtils.runSuspendOnce: its label and the result it resumes with. */
public final class AwaitFrame extends ContinuationImpl {
	public int label;
	public Object result;

	public AwaitFrame(Continuation<Object> completion) {
		super(completion);
	}

	@Override
	protected Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		SharedUtils.Companion.runSuspendOnce(this);
		return IntrinsicsKt.getCOROUTINE_SUSPENDED();
	}
}
