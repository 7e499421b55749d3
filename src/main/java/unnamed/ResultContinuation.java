/*
 * Stores the value it is resumed with and re-enters its owning suspend function, passing itself so
 * that the function can read the result and the flagged label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public int label;

    public final SuspendFunction owner;

    public ResultContinuation(final SuspendFunction owner, final Continuation continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
