package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends ContinuationBase {
   public Object result;
   public int labelBits;

   @Override
   public final Object resume(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      // start's answer is handed on: COROUTINE_SUSPENDED while it waits, or its result.
      return SuspendHelpers.start(null, null, this);
   }

   public SuspendingContinuation(Continuation completion) {
      super(completion);
   }
}
