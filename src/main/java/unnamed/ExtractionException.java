/*
 * Extraction failure subclass of BaseException, built from a message and optionally the cause that
 * triggered it.
 */
package unnamed;

public final class ExtractionException extends BaseException {
   public ExtractionException(String message) {
      super(message);
   }

   public ExtractionException(String message, Throwable cause) {
      super(message, cause);
   }
}
