/*
 * Holds one request; reset clears it back to null, dropping the reference.
 */
package unnamed;

public final class ResettableHolder extends Resettable {
   public Request request;

   @Override
   public final void reset() {
      request = null;
   }
}
