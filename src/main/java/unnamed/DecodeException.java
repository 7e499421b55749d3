/*
 * Checked exception for decoding failures, carrying a message and optionally the underlying cause.
 */
package unnamed;

public final class DecodeException extends Exception {
   public DecodeException(String message) {
      super(message);
   }

   public DecodeException(String message, Throwable cause) {
      super(message, cause);
   }
}
