/*
 * Resumption frame for RetryExecutor.execute: invokeSuspend stores the result, sets the sign bit
 * of label and re-enters execute with a null first argument and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class RetryContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final RetryExecutor owner;

    public RetryContinuation(RetryExecutor retryExecutor, Continuation completion) {
        super(completion);
        this.owner = retryExecutor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.owner.execute(null, this);
    }
}
