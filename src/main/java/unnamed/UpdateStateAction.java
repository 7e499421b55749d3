/*
 * Function that writes a snapshot of its source and its stored error into the ResultHolder it
 * receives, then returns Unit. Both switch branches do the same work, so the variant byte does not
 * change the outcome.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateStateAction implements Function1 {
   public final byte variant;
   public final StateSource source;
   public final Exception error;

   public UpdateStateAction(StateSource source, Exception error, byte variant) {
      this.variant = variant;
      this.source = source;
      this.error = error;
   }

   @Override
   public final Object invoke(Object value) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      Exception error = this.error;
      StateSource source = this.source;
      ResultHolder holder = (ResultHolder) value;
      switch (variant) {
         case 0:
            {
               // Throws NullPointerException for a null holder before any field is written.
               holder.getClass();
               holder.value = Ops.snapshot(source);
               holder.error = error;
               return unit;
            }
         default:
            {
               holder.getClass();
               holder.value = Ops.snapshot(source);
               holder.error = error;
               return unit;
            }
      }
   }
}
