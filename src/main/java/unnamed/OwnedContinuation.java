/*
 * Resumption object for SuspendHandler: resume stores the delivered result, sets the sign bit of
 * labelBits without touching the lower bits, and calls owner.invoke with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class OwnedContinuation extends ContinuationBase {
   public final SuspendHandler owner;
   public Object result;
   public int labelBits;

   public OwnedContinuation(SuspendHandler owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object resume(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.invoke(null, this);
   }
}
