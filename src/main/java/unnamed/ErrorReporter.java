package unnamed;

/** Kotlin's require(): a failed requirement throws IllegalArgumentException with the message. */
public final class ErrorReporter {
	public static void fail(String message) {
		throw new IllegalArgumentException(message);
	}

	public static void report(String message) {
		fail(message);
	}
}
