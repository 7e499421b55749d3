package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends ContinuationBase {
   public Object result;
   public int labelBits;

   @Override
   public final Object resume(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      // The return value of start is ignored; resume always reports um0.COROUTINE_SUSPENDED.
      SuspendHelpers.start(null, null, this);
      return um0.COROUTINE_SUSPENDED;
   }

   public SuspendingContinuation(Continuation completion) {
      super(completion);
   }
}
