/*
 * Resume frame for SuspendDispatch.dispatch: invokeSuspend stores the delivered result, flags the
 * label and calls dispatch again with a null first argument and this frame, from which the owner
 * reads result and label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DispatchDelegateContinuation extends ContinuationBase {
    public final SuspendDispatch owner;
    public Object result;
    public int label;

    public DispatchDelegateContinuation(SuspendDispatch owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the frame as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        return owner.dispatch(null, this);
    }
}
