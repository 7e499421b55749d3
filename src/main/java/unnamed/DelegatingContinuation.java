/*
 * Continuation that, when resumed, stores the value and re-enters SuspendHandler.handle with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelegatingContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendHandler owner;

    public DelegatingContinuation(SuspendHandler owner, Continuation continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // OR-ing keeps the low bits, so label 1 becomes -2147483647. handle gets null plus this
        // continuation, and its result is returned unchanged.
        return this.owner.handle(null, this);
    }
}
