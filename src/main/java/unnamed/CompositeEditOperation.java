/*
 * Runs several edit operations as one: apply hands the same editor to each sink in array order,
 * and an empty array does nothing.
 */
package unnamed;

public final class CompositeEditOperation implements EditOperation {
   public final EditOperation[] sinks;

   public CompositeEditOperation(EditOperation[] sinks) {
      this.sinks = sinks;
   }

   @Override
   public final void apply(Editor editor) {
      for(EditOperation sink : this.sinks) {
         sink.apply(editor);
      }

   }
}
