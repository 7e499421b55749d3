/*
 * Resumption object for a suspending call on SuspendHost: resume keeps the value it is given and
 * re-enters owner.suspendOn, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CachedContinuation extends ContinuationBase {
   public final SuspendHost owner;
   public CacheKey cachedKey;
   public Object input;
   public int labelBits;

   public CachedContinuation(SuspendHost owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object resume(Object input) {
      this.input = input;
      // The sign bit is set with OR, so the lower label bits keep their values.
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.suspendOn(null, this);
   }
}
