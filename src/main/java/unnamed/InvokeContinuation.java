/*
 * Coroutine continuation for a suspended call on owner. On resume it saves the result, flags the
 * label and re-enters owner.invoke with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class InvokeContinuation extends ContinuationBase {
   public Object savedState;
   public Object result;
   public int label;
   public final Owner owner;

   public InvokeContinuation(Owner owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label on every resume. Using |= leaves the lower bits intact and
      // keeps the bit set if it was already set.
      label |= Integer.MIN_VALUE;
      return owner.invoke(null, this);
   }
}
