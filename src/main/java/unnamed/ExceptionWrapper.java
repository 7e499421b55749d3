/*
 * Wraps an exception with an integer code, passing both unchanged to CodedException.
 */
package unnamed;

public final class ExceptionWrapper extends CodedException {
    public ExceptionWrapper(Exception exception, int code) {
        super(exception, code);
    }
}
