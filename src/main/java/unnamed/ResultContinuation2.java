/*
 * Resumes a suspended emit: invokeSuspend stores the result, sets the sign bit of label, and calls
 * emitter.emit again with this same continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation2 extends ContinuationBase {
    public EmitState pendingState;
    public Object result;
    public int label;
    public final SuspendingEmitter emitter;

    public ResultContinuation2(SuspendingEmitter emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
