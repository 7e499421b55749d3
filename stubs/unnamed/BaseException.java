// Stand-in for the library exception that an extraction failure extends.
package unnamed;

public class BaseException extends Exception {
	public BaseException(String message) {
		super(message);
	}

	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
