/*
 * Suspend-state frame for RequestExecutor.execute; resuming stores the incoming value and calls
 * execute again with this frame as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationState extends ContinuationBase {
    public int label;
    public Object value;
    public long token;
    public final RequestExecutor owner;
    public JobHandle job;
    public Object input;
    public Object result;

    public ContinuationState(RequestExecutor executor, Continuation completion) {
        super(completion);
        this.owner = executor;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // Setting the sign bit flags the frame as resuming, the usual Kotlin state-machine
        // convention; a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, 0L, null, this);
    }
}
