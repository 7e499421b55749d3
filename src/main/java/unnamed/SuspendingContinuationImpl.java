/*
 * Continuation that, when resumed, records the value and calls SuspendingSource.fetch with itself,
 * returning fetch's result unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuationImpl extends ContinuationBase {
    public Object spilledValue;
    public Object result;
    public int label;
    public final SuspendingSource owner;

    public SuspendingContinuationImpl(SuspendingSource owner, Continuation continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Only the sign bit is set, so label 2 becomes -2147483646 and its low bits stay readable.
        return this.owner.fetch(this);
    }
}
