package unnamed;

/** Kotlin's require() and check(): a failed requirement throws IllegalArgumentException, a failed check IllegalStateException, with the message. */
public final class ErrorReporter {
	public static void fail(String message) {
		throw new IllegalArgumentException(message);
	}

	public static void report(String message) {
		fail(message);
	}

	public static void illegalArgument(String message) {
		throw new IllegalArgumentException(message);
	}

	/** Kotlin's check(): a failed check throws IllegalStateException with the message. */
	public static void illegalState(String message) {
		throw new IllegalStateException(message);
	}
}
