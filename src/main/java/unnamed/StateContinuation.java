/*
 * Resumption frame for StateProcessor.process: invokeSuspend stores the result, sets the sign bit
 * of label and calls process again with this frame; flow and collector are not written in this
 * class.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class StateContinuation extends ContinuationBase {
    public StateProcessor flow;
    public ComponentHolder collector;
    public Object result;
    public int label;
    public final StateProcessor owner;

    public StateContinuation(StateProcessor processor, Continuation continuation) {
        super(continuation);
        this.owner = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
